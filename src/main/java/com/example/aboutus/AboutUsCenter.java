/*
 * Fetches the user agreement and privacy policy links for a product id, stores them in
 * AboutUsSetting, then opens the about-us screen and reports to a static completion callback.
 * initAboutUs saves the Activity that showView needs, so it must run before showView. On success
 * the request path calls showView itself before reporting success; on failure it only reports.
 */
package com.example.aboutus;

import android.app.Activity;
import android.content.Intent;

import com.example.aboutus.bean.AboutUsSetting;
import com.example.aboutus.callback.AboutUsCompleteCallBack;
import com.example.aboutus.callback.AboutUsHttpCallBack;
import com.example.utils.HttpUtils;
import com.example.aboutus.view.AboutUsView;
import com.example.bean.RiskControlAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsCenter {
    public static String projectId;

    private static AboutUsCenter instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AboutUsCenter getInstance(){
        if(instance == null) {
            instance = new AboutUsCenter();
        }
        return instance;
    }

    public static AboutUsCompleteCallBack aboutUsCompleteCallBack;
    Activity activity;

    public void initAboutUs(Activity activity, boolean is_log, boolean orientation, String productId, AboutUsCompleteCallBack aboutUsCompleteCallBack){
        this.activity = activity;
        AboutUsSetting.is_log = is_log;
        AboutUsSetting.orientation = orientation;
        projectId = productId;
        AboutUsCenter.aboutUsCompleteCallBack = aboutUsCompleteCallBack;
        HttpUtils httpUtils = new HttpUtils();
        // A GET request with an empty JSON body, with the product id placed in the query string.
        httpUtils.connect(RiskControlAppInfo.online_url + "product_management/privacy_agreements/get_agreement_by_product_id?product_id=" + productId, "get", new JSONObject(), activity, new AboutUsHttpCallBack() {
            @Override
            public void onSuccess(JSONObject msg) {
                try {
                    // The data field holds a JSON object as a string, so it is parsed a second
                    // time. If a key is missing, the catch only logs it: a URL set before the
                    // failure keeps its new value and the other keeps its old one. The screen
                    // still opens and success is still reported.
                    JSONObject res = new JSONObject(msg.getString("data"));
                    AboutUsSetting.user_agreement_url = res.getString("user_agreement_url");
                    AboutUsSetting.privacy_policy_url = res.getString("privacy_agreement_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showView();
                aboutUsCompleteCallBack.AboutUsSuccess();
            }

            @Override
            public void onFailure(JSONObject error) {
                // On failure no screen opens; only the fail callback runs.
                aboutUsCompleteCallBack.AboutUsFail();
            }
        });

    }

    public void showView(){
        Intent intent = new Intent(activity, AboutUsView.class);
        activity.startActivity(intent);
    }

}
