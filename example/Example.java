/*
 * Drives the SDK under Robolectric against a local BackendServer, making four calls in a fixed
 * order: init3rdSdk, touristLogin, init and equipmentJudgment. Every success callback raises the
 * shared step counter. waitFor then holds the test until step reaches that call's number, so each
 * call starts only after the one before it has succeeded or the wait has run out.
 * RiskControlAppInfo.online_url is pointed at the local backend before any SDK call. init receives
 * RiskControlAppInfo.user_id as it stands after the login step.
 */
import android.app.Activity;
import android.os.Looper;

import backend.BackendServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.example.HGRiskControlSystem.callback.EquipmentControlCallBack;
import com.example.HGRiskControlSystem.callback.HGRiskControlSystemCompleteCallBack;
import com.example.HGRiskControlSystemCenter;
import com.example.bean.RiskControlAppInfo;
import com.example.callback.InitCallBack;
import com.example.tourist.callback.TouristLoginCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;

/** A host game's part: start the SDK, log in as a visitor, load the risk-control config, judge the device. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Counts the success callbacks that have run so far; failure callbacks leave it unchanged.
     */
    private int step;

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        // The address start returns becomes the SDK's base URL.
        RiskControlAppInfo.online_url = backend.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's pid is 0; crash reporting reads the process name from /proc/<pid>.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // No crash-report server here: point crash reporting at the stand-in.
        CrashReport.setServerUrl(RiskControlAppInfo.online_url);
        HGRiskControlSystemCenter sdk = HGRiskControlSystemCenter.getInstance();
        sdk.init3rdSdk(activity, "1", "example", new InitCallBack() {
            @Override
            public void onInitSuccess(String queryId) {
                System.out.println("init3rdSdk: device query id " + queryId);
                // After this, step is 1, which is the value waitFor(1) waits for.
                step++;
            }

            @Override
            public void onInitFail() {
                System.out.println("init3rdSdk failed");
            }
        });
        // If onInitFail runs instead, step stays 0 and the wait ends after its 500 rounds (about 5
        // s); the test then goes on anyway.
        waitFor(1);

        sdk.touristLogin(activity, "1", "example", "1.0", null, new TouristLoginCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                System.out.println("touristLogin: user id " + RiskControlAppInfo.user_id);
                step++;
            }

            @Override
            public void onFail(JSONObject response) {
                System.out.println("touristLogin failed: " + response);
            }
        });
        waitFor(2);

        // user_id is read when this line runs, after the login wait has ended.
        sdk.init(activity, RiskControlAppInfo.user_id, new HGRiskControlSystemCompleteCallBack() {
            @Override
            public void HGRiskControlSystemSuccess() {
                System.out.println("init: " + backend.config);
                step++;
            }

            @Override
            public void HGRiskControlSystemFail() {
                System.out.println("init failed");
            }
        });
        waitFor(3);

        // No wait follows this call, so its callbacks only print whatever arrives before the
        // backend stops.
        sdk.equipmentJudgment(activity, "1", false, new EquipmentControlCallBack() {
            public void allowLogin(int type) { System.out.println("equipmentJudgment: allowLogin(" + type + ")"); }
            public void allowWatchAd(int num) { System.out.println("equipmentJudgment: allowWatchAd(" + num + ")"); }
            public void refuseLogin() { System.out.println("equipmentJudgment: refuseLogin"); }
            public void refuseWatchAd() { System.out.println("equipmentJudgment: refuseWatchAd"); }
        });
        // Stops the local backend once all four calls have been made.
        backend.stop();
    }

    /**
     * Polls at most 500 times, each round idling the main looper and sleeping 10 ms, so it gives
     * up after roughly 5 s. It returns as soon as step >= done and never throws on a timeout.
     */
    private void waitFor(int done) throws InterruptedException {
        for (int i = 0; i < 500 && step < done; i++) {
            // Runs the tasks queued on the main looper, which is where callbacks posted to the
            // main thread are waiting.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
