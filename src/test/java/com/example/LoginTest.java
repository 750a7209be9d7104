/*
 * Tests the login paths against the test backend: visitor login; failure with the server down or
 * answering with a bare error status; token login with a known and an unknown token; login through
 * the WX entry activity's auth response; and reading user attributes. The checks compare the
 * shared user fields in RiskControlAppInfo and the analytics properties with the user record the
 * backend holds.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.bean.RiskControlAppInfo;
import com.example.callback.GetUserAttributeCallBack;
import com.example.tokenlogin.callback.TokenLoginCallBack;
import com.example.wxapi.WXEntryActivity;
import com.example.wxutils.callback.WXCallBack;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends BackendTest {

    @Test
    public void touristLoginCreatesVisitor() throws Exception {
        assertTrue(touristLogin().startsWith("onSuccess"));
        // The backend's record for the new id must hold the token the SDK stored and the channel
        // it sent.
        Map<String, Object> user = backend.user(RiskControlAppInfo.user_id);
        assertEquals(user.get("access_token"), RiskControlAppInfo.token);
        assertEquals("huawei", user.get("channel"));
        // created_at in seconds
        long created = java.time.Instant.parse((String) user.get("created_at")).getEpochSecond();
        // register_time is the epoch seconds of the record's ISO created_at, kept as a string.
        assertEquals(String.valueOf(created), RiskControlAppInfo.register_time);
        // A fresh visitor gets is_first_day as a super property, and the user id and register time
        // are copied into analytics.
        assertTrue(analytics().superProperties.getBoolean("is_first_day"));
        assertEquals(RiskControlAppInfo.register_time, analytics().userProperties.getString("register_time"));
        assertEquals(RiskControlAppInfo.user_id, analytics().superProperties.getString("userID"));
    }

    @Test
    public void touristLoginWithServerDownFails() throws Exception {
        backend.stop();
        assertTrue(touristLogin().startsWith("onFail"));
        // A refused connection fails with the network error message.
        assertEquals("网络错误", ((JSONObject) lastArgs[0]).getString("msg"));
        backend.start(0);

        // an error status with no body
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bare.createContext("/", exchange -> exchange.sendResponseHeaders(502, -1));
        bare.start();
        // Pointing online_url here sends the next login to the bare server; startBackend sets it
        // again for the next test.
        RiskControlAppInfo.online_url = "http://localhost:" + bare.getAddress().getPort() + "/";
        assertTrue(touristLogin().startsWith("onFail"));
        bare.stop(0);
    }

    @Test
    public void tokenLoginFindsTheSameUser() throws Exception {
        touristLogin();
        String id = RiskControlAppInfo.user_id;
        // Logging in with the visitor's token must find the same user id.
        sdk.tokenLogin(activity, RiskControlAppInfo.token, "1", "huawei", "1.0", "oaid-1", record(TokenLoginCallBack.class));
        assertTrue(awaitCall().startsWith("onSuccess"));
        assertEquals(id, RiskControlAppInfo.user_id);

        calls.clear();
        sdk.tokenLogin(activity, "unknown-token", "1", "huawei", "1.0", "oaid-1", record(TokenLoginCallBack.class));
        assertTrue(awaitCall().startsWith("onFail"));
        // An unknown token fails with the expired-login message and leaves the stored user id
        // unchanged.
        assertEquals("登录已失效，请重新登录", ((JSONObject) lastArgs[0]).getString("msg"));
        assertEquals(id, RiskControlAppInfo.user_id);
    }

    @Test
    public void vchatLoginLogsInWithTheAuthCode() throws Exception {
        // vchatLogin only starts the flow; the result comes when the entry activity receives an
        // auth response.
        sdk.vchatLogin(activity, "wx-app", "1", "huawei", "1.0", "oaid-1", record(WXCallBack.class));
        WXEntryActivity entry = open(WXEntryActivity.class, new android.content.Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        entry.onResp(resp);
        assertTrue(awaitCall().startsWith("onSuccess"));
        assertTrue(entry.isFinishing());
        Map<String, Object> user = backend.user(RiskControlAppInfo.user_id);
        assertEquals(user.get("access_token"), RiskControlAppInfo.token);
        // The created user's wechat_id must start with wx_.
        assertTrue(((String) user.get("wechat_id")).startsWith("wx_"));
        assertFalse(RiskControlAppInfo.register_time.isEmpty());

        calls.clear();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A denied response on a fresh entry activity must end in onFail.
        open(WXEntryActivity.class, new android.content.Intent()).onResp(denied);
        assertTrue(awaitCall().startsWith("onFail"));
    }

    @Test
    public void getUserAttributeFillsTheUserFields() throws Exception {
        touristLogin();
        // The field is blanked first so that the check below proves the call refills it, with 0.
        RiskControlAppInfo.withdraw_total = "";
        sdk.getUserAttribute(activity, record(GetUserAttributeCallBack.class));
        assertEquals("onGetUserAttributeSuccess", awaitCall());
        Map<String, Object> user = backend.user(RiskControlAppInfo.user_id);
        assertEquals(user.get("register_time"), RiskControlAppInfo.register_time);
        assertEquals("0", RiskControlAppInfo.withdraw_total);

        calls.clear();
        // For an unknown user id the call answers with neither success nor failure, and settle
        // waits to show that nothing arrives.
        RiskControlAppInfo.user_id = "nobody";
        sdk.getUserAttribute(activity, record(GetUserAttributeCallBack.class));
        settle();
        assertTrue(calls.isEmpty());
    }
}
