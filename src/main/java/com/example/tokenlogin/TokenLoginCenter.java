/*
 * Logs a user in with an existing access token. The token is posted through a new HttpUtils task
 * to the no-password login endpoint, together with the channel and version name read from
 * HGRiskControlSystemCenter's static fields. On a 200 reply the returned id and token go into
 * RiskControlAppInfo, the creation time becomes register_time in epoch seconds and is sent with
 * SSUserSetOne, and then public attributes and TrackingUtils.login run before the caller's
 * onSuccess. Any failure reply is passed straight to the caller's onFail.
 */
package com.example.tokenlogin;

import android.app.Activity;

import com.example.HGRiskControlSystemCenter;
import com.example.bean.RiskControlAppInfo;
import com.example.tokenlogin.callback.TokenLoginCallBack;
import com.example.tokenlogin.callback.TokenLoginHttpCallBack;
import com.example.utils.HttpUtils;
import com.example.trackingIO.TrackingUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class TokenLoginCenter {


    private static  TokenLoginCenter instance;



    /**
     * Created on the first call and returned unchanged by every later call.
     */
    public static TokenLoginCenter getInstance(){
        if(instance==null){
            instance=new TokenLoginCenter();
        }
        return instance;
    }

    /**
     * 登录
     * @param context UI 上下文
     * @param tokenLoginCallBack 回调
     */
    public void login(Activity context,String access_token,String productId,String channel,String versionName,String oaid,final TokenLoginCallBack tokenLoginCallBack){

        JSONObject params=new JSONObject();
        try {
            params.put("access_token",access_token);
            params.put("channel", HGRiskControlSystemCenter.channel);
            params.put("version_name",HGRiskControlSystemCenter.versionName);

        }catch (Exception e){
            e.printStackTrace();
        }

        HttpUtils httpUtils=new HttpUtils();
        // The path is appended directly, so online_url must end with a slash. Both callback
        // methods run on the main thread, from HttpUtils.onPostExecute.
        httpUtils.connect(RiskControlAppInfo.online_url+"user_management/login/no_password_login", "post", params, context, new TokenLoginHttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {


                try {
                    // The "data" field is read as a string and parsed again. If "id",
                    // "access_token" or "created_at" is missing, the JSONException skips the rest
                    // of this block, and values set before the failure stay in RiskControlAppInfo.
                    JSONObject userData=new JSONObject(data.getString("data"));
                    RiskControlAppInfo.user_id=userData.getString("id");
                    RiskControlAppInfo.token=userData.getString("access_token");

                    String create=userData.getString("created_at");

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                    // Pattern letter Z accepts offsets such as +0000 but not a literal Z. A
                    // timestamp ending ".123Z" therefore becomes ".123+0000" before parsing.
                    Date date = format.parse(create.replace("Z", "+0000"));

                    // The value is formatted and parsed back in the device's default zone. This
                    // keeps the same instant but cuts it to whole seconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String str =sdf.format(date);
                    SimpleDateFormat sdfone = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date_end=sdfone.parse(str);
                    Long time_end=date_end.getTime();
                    // The parse above took the offset into account, so this is the epoch in
                    // seconds: for example, 1700000000123 ms gives 1700000000.
                    Long time = time_end/1000;
                    RiskControlAppInfo.register_time = String.valueOf(time);


                    JSONObject json=new JSONObject();

                    try{
                        json.put("register_time",RiskControlAppInfo.register_time);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    HGRiskControlSystemCenter.getInstance().SSUserSetOne(json);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // These steps run even when the parse above failed. TrackingUtils may then get a
                // user_id left over from an earlier login, or null.
                HGRiskControlSystemCenter.getInstance().setSSPublicAttributeEvent(HGRiskControlSystemCenter.productId,HGRiskControlSystemCenter.channel);
                //上报第三方
                TrackingUtils.login(RiskControlAppInfo.user_id);
                // The caller gets the whole reply object, with its status and its still-encoded
                // data field.
                tokenLoginCallBack.onSuccess(data);
            }

            @Override
            public void onFailure(JSONObject data) {
                tokenLoginCallBack.onFail(data);
            }
        });

    }

}
