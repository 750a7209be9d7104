/*
 * Logs a visitor in without credentials. It posts the channel and version name from
 * HGRiskControlSystemCenter to the visitor login endpoint through a one-shot HttpUtils task. A 200
 * reply fills RiskControlAppInfo with the new id and token and derives register_time in epoch
 * seconds from the created_at field. It then reports that time, the public attributes and the
 * login to tracking before the caller's onSuccess. Error replies go unchanged to onFail.
 */
package com.example.tourist;

import android.app.Activity;

import com.example.HGRiskControlSystemCenter;
import com.example.bean.RiskControlAppInfo;
import com.example.tourist.callback.TouristLoginCallBack;
import com.example.tourist.callback.TouristLoginHttpCallBack;
import com.example.utils.HttpUtils;
import com.example.trackingIO.TrackingUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class TouristCenter {

    private static  TouristCenter instance;

    /**
     * Built on the first call, and that same object is returned on every call after.
     */
    public static TouristCenter getInstance(){
        if(instance==null){
            instance=new TouristCenter();
        }
        return instance;
    }

    /**
     * 登录
     * @param context UI 上下文
     * @param touristLoginCallBack 回调
     */
    public void login(Activity context,String productId,String oaid,final TouristLoginCallBack touristLoginCallBack){


        JSONObject params=new JSONObject();
        try {

            params.put("channel",HGRiskControlSystemCenter.channel);
            params.put("version_name",HGRiskControlSystemCenter.versionName);

        }catch (Exception e){
            e.printStackTrace();
        }
        HttpUtils httpUtils=new HttpUtils();
        // online_url is joined to the path with no separator added. The callbacks fire on the main
        // thread after the background request ends.
        httpUtils.connect(RiskControlAppInfo.online_url+"user_management/login/visitor", "post", params, context, new TouristLoginHttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The nested "data" string is parsed as its own JSON. If any field read here
                    // is missing, the catch below skips register_time and SSUserSetOne.
                    JSONObject userData=new JSONObject(data.getString("data"));
                    RiskControlAppInfo.user_id=userData.getString("id");
                    RiskControlAppInfo.token=userData.getString("access_token");

                    String create=userData.getString("created_at");

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                    // Each "Z" is replaced with "+0000" so the Z pattern letter, which expects a
                    // numeric offset, can parse a UTC timestamp.
                    Date date = format.parse(create.replace("Z", "+0000"));

                    // Formatting and reparsing in the default zone keeps the instant but drops the
                    // milliseconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String str =sdf.format(date);
                    SimpleDateFormat sdfone = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date_end=sdfone.parse(str);
                    Long time_end=date_end.getTime();
                    // The epoch in seconds, the offset already applied by the parse. For example,
                    // 1700000000999 ms gives 1700000000.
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

                // This runs whether or not the block above succeeded, so tracking can receive a
                // stale or null user_id.
                HGRiskControlSystemCenter.getInstance().setSSPublicAttributeEvent(HGRiskControlSystemCenter.productId,HGRiskControlSystemCenter.channel);
                //上报第三方
                TrackingUtils.login(RiskControlAppInfo.user_id);
                // The full reply is passed on, including the status field checked by HttpUtils.
                touristLoginCallBack.onSuccess(data);
            }

            @Override
            public void onFailure(JSONObject data) {
                touristLoginCallBack.onFail(data);
            }
        });

    }

}
