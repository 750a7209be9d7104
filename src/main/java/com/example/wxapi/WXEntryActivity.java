/*
 * onCreate hands the incoming intent to a WeChat API built with HGRiskControlSystemCenter.wxAppId,
 * and that API then calls onResp on this activity. A refused, cancelled or non-auth response
 * becomes an error JSON with msg and errCode. An auth code is posted to wechat_login together with
 * channel and version name. On success, the user id, access token and registration time go into
 * RiskControlAppInfo before analytics are told and wxCallBack runs. Every branch that completes
 * ends in finish.
 */
package com.example.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.example.HGRiskControlSystemCenter;
import com.example.bean.RiskControlAppInfo;
import com.example.callback.HttpCallBack;
import com.example.trackingIO.TrackingUtils;
import com.example.utils.HttpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * WeChat returns the auth result here; an auth code logs in through the server as the token login
 * does, and HGRiskControlSystemCenter.wxCallBack hears the outcome.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, HGRiskControlSystemCenter.wxAppId, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A response with ERR_OK that is not an auth response, such as a share result, also takes
        // this failure branch.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK || !(baseResp instanceof SendAuth.Resp)) {
            //拒绝或取消授权
            JSONObject error = new JSONObject();
            try {
                // The empty-string concatenation turns a null errStr into the text "null" instead
                // of storing a null value.
                error.put("msg", "" + baseResp.errStr);
                error.put("errCode", baseResp.errCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HGRiskControlSystemCenter.wxCallBack.onFail(error);
            finish();
            return;
        }

        // A failed put only prints its trace; the request is still sent with whatever fields were
        // added.
        JSONObject params = new JSONObject();
        try {
            params.put("code", ((SendAuth.Resp) baseResp).code);
            params.put("channel", HGRiskControlSystemCenter.channel);
            params.put("version_name", HGRiskControlSystemCenter.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new HttpUtils().connect(RiskControlAppInfo.online_url + "user_management/login/wechat_login", "post", params, this, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The "data" field holds JSON as a string, so it is parsed a second time here.
                    JSONObject userData = new JSONObject(data.getString("data"));
                    RiskControlAppInfo.user_id = userData.getString("id");
                    RiskControlAppInfo.token = userData.getString("access_token");
                    // A trailing Z is rewritten to +0000 because the Z pattern letter expects a
                    // numeric offset. Milliseconds divided by 1000 give epoch seconds, stored as a
                    // string. A timestamp without the .SSS part fails to parse and drops into the
                    // catch.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                    long time = format.parse(userData.getString("created_at").replace("Z", "+0000")).getTime() / 1000;
                    RiskControlAppInfo.register_time = String.valueOf(time);
                    // Anything that throws earlier in this try skips the lines after it. For
                    // example, a missing created_at leaves register_time unchanged although
                    // user_id and token are already set.
                    HGRiskControlSystemCenter.getInstance().SSUserSetOne(new JSONObject().put("register_time", RiskControlAppInfo.register_time));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even if the parsing above failed, using the public attributes held in
                // HGRiskControlSystemCenter.
                HGRiskControlSystemCenter.getInstance().setSSPublicAttributeEvent(HGRiskControlSystemCenter.productId, HGRiskControlSystemCenter.channel);
                //上报第三方
                TrackingUtils.login(RiskControlAppInfo.user_id);
                // The host receives the whole server response, not just the parsed user data.
                HGRiskControlSystemCenter.wxCallBack.onSuccess(data);
                finish();
            }

            @Override
            public void onFailure(JSONObject error) {
                HGRiskControlSystemCenter.wxCallBack.onFail(error);
                finish();
            }
        });
    }
}
