package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.HGRiskControlSystem.callback.EquipmentControlCallBack;
import com.example.HGRiskControlSystem.callback.HGRiskControlSystemCompleteCallBack;
import com.example.bean.RiskControlAppInfo;
import com.example.server.SdkToServer;
import com.example.wxwithdrawal.callback.VchatWithdrawalCallBack;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class RiskControlTest extends BackendTest {

    private void judge() {
        sdk.equipmentJudgment(activity, "1", false, record(EquipmentControlCallBack.class));
    }

    @Test
    public void normalDeviceMayLogInAndWatchAds() {
        init();
        judge();
        assertEquals(Arrays.asList("allowLogin [0]", "allowWatchAd [0]"), calls);
    }

    @Test
    public void emulatorFollowsTheSimulatorStatuses() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        backend.config.put("simulator_login_status", "0");
        backend.config.put("simulator_watch_advertisement_status", "1");
        init();
        judge();
        assertEquals(Arrays.asList("refuseLogin", "allowWatchAd [0]"), calls);

        calls.clear();
        backend.config.put("simulator_login_status", "1");
        backend.config.put("simulator_watch_advertisement_status", "0");
        init();
        judge();
        assertEquals(Arrays.asList("allowLogin [1]", "refuseWatchAd"), calls);
    }

    @Test
    public void failedJudgmentAllowsTheConfiguredAdCount() {
        ShadowBuild.setFingerprint(null);
        backend.config.put("exception_device_watch_advertisement_num", "7");
        init();
        judge();
        assertEquals(Arrays.asList("allowLogin [3]", "allowWatchAd [7]"), calls);
    }

    @Test
    public void initFailsWhenTheServerIsDown() throws Exception {
        backend.stop();
        sdk.init(activity, "10001", record(HGRiskControlSystemCompleteCallBack.class));
        assertEquals("HGRiskControlSystemFail", awaitCall());
        backend.start(0);
    }

    @Test
    public void withdrawalIsRecordedAndTracked() throws Exception {
        touristLogin();
        RiskControlAppInfo.real_name = "张三";

        sdk.vchatWithdrawal(activity, new JSONObject().put("amount", "1.5"), record(VchatWithdrawalCallBack.class));
        assertTrue(awaitCall().startsWith("onSuccess"));
        assertEquals("张三", event("start_withdrawing").getString("name"));
        assertEquals("1.5", event("start_withdrawing").getString("amount"));
        assertTrue(event("withdrawal_result").getBoolean("result"));
        assertEquals("张三", event("withdrawal_result").getString("name"));

        calls.clear();
        sdk.vchatWithdrawal(activity, "{\"amount\":\"2\"}", record(VchatWithdrawalCallBack.class));
        assertTrue(awaitCall().startsWith("onSuccess"));
        assertEquals("3.5", backend.user(RiskControlAppInfo.user_id).get("withdraw_total"));
    }

    @Test
    public void refusedWithdrawalReportsFail() throws Exception {
        touristLogin();
        sdk.vchatWithdrawal(activity, "{}", record(VchatWithdrawalCallBack.class));
        assertTrue(awaitCall().startsWith("onFail"));
        assertEquals("提现金额不正确", ((JSONObject) lastArgs[0]).getString("msg"));
        assertTrue(!event("withdrawal_result").getBoolean("result"));

        calls.clear();
        RiskControlAppInfo.token = "unknown";
        sdk.vchatWithdrawal(activity, "{\"amount\":\"2\"}", record(VchatWithdrawalCallBack.class));
        assertTrue(awaitCall().startsWith("onFail"));
        assertEquals("0", backend.user(RiskControlAppInfo.user_id).get("withdraw_total"));
    }

    @Test
    public void keyBehaviourReportsReachTheServer() throws Exception {
        RiskControlAppInfo.ad_ecpm_estimate = "300";
        SdkToServer.reportToServer(activity, "ad_play");
        await(() -> backend.reports.size() == 1);
        Map<String, String> report = backend.reports.get(0);
        assertEquals("300", report.get("ecpm"));
        assertEquals("ad_play", new JSONObject(report.get("hot_cloud_key_behavior_report")).getString("what"));

        SdkToServer.reportToServer(activity, "login");
        await(() -> backend.reports.size() == 2);
        report = backend.reports.get(1);
        assertEquals("login", report.get("type"));
        assertEquals("other", new JSONObject(report.get("hot_cloud_key_behavior_report")).getString("what"));
    }
}
