/*
 * Checks the analytics side of the SDK: what init3rdSdk starts and reports, which fields SSTrack
 * adds by event name, how the three user-property setters combine values, and that lifecycle calls
 * reach the analytics and ad code. Events and properties are read back from the analytics instance
 * the SDK holds. A fresh initSS call with another app id must therefore replace that instance.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.example.bean.RiskControlAppInfo;
import com.example.callback.InitCallBack;
import com.reyun.tracking.sdk.Tracking;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class AnalyticsTest extends BackendTest {

    @Test
    public void init3rdSdkStartsEverythingAndTracksLaunch() throws Exception {
        // The flag is set so that the launch event can be checked for is_first_time true.
        RiskControlAppInfo.is_first_time_track = true;
        sdk.init3rdSdk(activity, "1", "huawei", record(InitCallBack.class));
        assertTrue(calls.get(0).startsWith("onInitSuccess"));
        // The first argument of onInitSuccess is the query id, which must match both the analytics
        // account id and the launch event's queryID.
        String queryId = (String) lastArgs[0];
        assertEquals(queryId, analytics().accountId);
        assertEquals("ss-app-id", analytics().appId);
        JSONObject launch = event("app_launch");
        assertEquals(Build.MANUFACTURER, launch.getString("equipment_brand"));
        assertEquals(Build.MODEL, launch.getString("device_model"));
        assertEquals(Build.VERSION.RELEASE, launch.getString("system_version"));
        assertEquals("1", launch.getString("applications_ID"));
        assertEquals("huawei", launch.getString("channel_id"));
        assertEquals(queryId, launch.getString("queryID"));
        assertEquals("1.0.0", launch.getString("version_name"));
        assertTrue(launch.has("client_ip"));
        assertTrue(launch.getBoolean("is_first_time"));
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        // The newest tracking report must be init, with the app key and the channel.
        assertEquals(Arrays.asList("init", "ry-app-key", "huawei"), Tracking.reports.get(Tracking.reports.size() - 1));

        // the same device gives the same id
        calls.clear();
        sdk.init3rdSdk(activity, "1", "huawei", record(InitCallBack.class));
        assertEquals(queryId, lastArgs[0]);
    }

    @Test
    public void trackAddsFieldsByEventName() throws Exception {
        RiskControlAppInfo.real_name = "张三";
        RiskControlAppInfo.is_first_time_track = true;
        sdk.SSTrack("start_withdrawing", new JSONObject());
        // Tracking start_withdrawing clears the first-time flag set above.
        assertFalse(RiskControlAppInfo.is_first_time_track);
        assertEquals("张三", event("start_withdrawing").getString("name"));
        sdk.SSTrack("withdrawal_result", "{}");
        assertEquals("张三", event("withdrawal_result").getString("name"));
        sdk.SSTrack("install_app", new JSONObject());
        assertTrue(event("install_app").has("install_time"));
        sdk.SSTrack("update_app", new JSONObject());
        assertTrue(event("update_app").has("update_time"));
        sdk.SSTrack("level_over", "{\"level\":3}");
        // An event with no extra rule must serialize to exactly the given fields followed by
        // #event_name.
        assertEquals("{\"level\":3,\"#event_name\":\"level_over\"}", event("level_over").toString());
        sdk.SSTrack("app_logout", (String) null);
        // A null string still tracks an event that holds only #event_name.
        assertEquals(1, event("app_logout").length());
        sdk.SSTrack("broken", "{not json");
        // Unparsable text tracks nothing, so event finds no match and returns null.
        assertNull(event("broken"));
    }

    @Test
    public void userPropertiesFollowTheirRules() throws Exception {
        sdk.SSUserSetOne(new JSONObject().put("first_ad", 1));
        sdk.SSUserSetOne(new JSONObject().put("first_ad", 2));
        sdk.SSUserUpdate(new JSONObject().put("last_ad", 1));
        sdk.SSUserUpdate(new JSONObject().put("last_ad", 2));
        sdk.SSUserCumulative(new JSONObject().put("ad_total", 2));
        sdk.SSUserCumulative("{\"ad_total\":3}");
        // SetOne keeps the first value, 1 of 1 and 2; Update keeps the latest, 2; Cumulative adds,
        // 2 plus 3 giving 5, whether the input is JSON or text.
        assertEquals(1, analytics().userProperties.getInt("first_ad"));
        assertEquals(2, analytics().userProperties.getInt("last_ad"));
        assertEquals(5, analytics().userProperties.getInt("ad_total"));

        Object before = analytics();
        sdk.initSS(activity.getApplication(), "other-app", url);
        assertNotSame(before, analytics());
        sdk.SSTrack("level_begins", new JSONObject());
        assertEquals("other-app", analytics().appId);
        // The new instance starts empty, so level_begins is its only event.
        assertEquals(1, analytics().events.size());
    }

    @Test
    public void lifecycleReachesTheSdks() throws Exception {
        sdk.initBugly(activity.getApplication(), "bugly-id", false);
        sdk.initUMeng(activity.getApplication(), "umeng-id", "huawei");
        sdk.onResume(activity);
        sdk.onPause(activity);

        sdk.init3rdSdk(activity, "1", "huawei", record(InitCallBack.class));
        sdk.gromoreLoadAdSpace("reward-1", "1", "scene", "name", record(com.example.callback.AdCallBack.class));
        sdk.gromoreLoadAdContent("reward-1", "1", "name", "pos", "pos name", "style");
        // The sleep lets app_end be checked for a duration of at least 20.
        Thread.sleep(20);
        sdk.onDestroy(activity);
        assertTrue(event("app_end").getLong("duration") >= 20);
        // the loaded ad was destroyed: showing it shows nothing
        calls.clear();
        sdk.gromoreAdShow("reward-1", "1", "pos", "pos name", "reward", "style", null);
        assertFalse(calls.stream().anyMatch(c -> c.startsWith("onAdShow")));
    }
}
