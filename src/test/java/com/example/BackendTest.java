package com.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;
import com.example.bean.RiskControlAppInfo;
import com.example.realnameauthentication.bean.AuthenticationSetting;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in and points the SDK at it; a host activity and analytics are ready. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer backend;
    protected String url;
    protected Activity activity;
    protected HGRiskControlSystemCenter sdk = HGRiskControlSystemCenter.getInstance();
    /** Each call a recorded callback received: its method name, then its arguments if any. */
    protected final List<String> calls = new ArrayList<>();
    protected Object[] lastArgs;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        url = backend.start(0);
        RiskControlAppInfo.online_url = url;
        RiskControlAppInfo.withdrawa_online_url = url;
        AuthenticationSetting.time_url = url;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HGRiskControlSystemCenter.activity = activity;
        sdk.initSS(activity.getApplication(), "test-" + System.nanoTime(), url);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (HttpUtils answers there), failing after 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A callback of any of the SDK's callback interfaces that records each call in calls. */
    @SuppressWarnings("unchecked")
    protected <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getName();
            }
            synchronized (calls) {
                lastArgs = args;
                calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
            }
            return null;
        });
    }

    /** Logs a visitor in and returns the login's call; calls is left empty. */
    protected String touristLogin() {
        sdk.touristLogin(activity, "1", "huawei", "1.0", "oaid-1", record(com.example.tourist.callback.TouristLoginCallBack.class));
        String call = awaitCall();
        calls.clear();
        return call;
    }

    /** Loads the risk-control config from the stand-in; calls is left empty. */
    protected void init() {
        sdk.init(activity, "10001", record(com.example.HGRiskControlSystem.callback.HGRiskControlSystemCompleteCallBack.class));
        assertTrue(awaitCall().equals("HGRiskControlSystemSuccess"));
        calls.clear();
    }

    /** Waits for the first recorded call and returns it. */
    protected String awaitCall() {
        await(() -> !calls.isEmpty());
        return calls.get(0);
    }

    /** Runs the main looper for a while, for checks that nothing arrives. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected ThinkingAnalyticsSDK analytics() {
        return sdk.SSInstance;
    }

    /** The last tracked event of that name, or null. */
    protected JSONObject event(String name) {
        JSONObject found = null;
        for (JSONObject event : analytics().events) {
            if (name.equals(event.optString("#event_name"))) {
                found = event;
            }
        }
        return found;
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds and starts the activity that the intent names. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
