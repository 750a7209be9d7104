/*
 * initAuthentication stores the logging, orientation and force flags in AuthenticationSetting and
 * keeps the params and callback in static fields. It then starts AuthenticationView. Everything is
 * set before startActivity, so the screen reads the values from this call. A later call replaces
 * them.
 */
package com.example.realnameauthentication;

import android.app.Activity;
import android.content.Intent;

import com.example.realnameauthentication.bean.AuthenticationSetting;
import com.example.realnameauthentication.callback.AuthenticationCompleteCallBack;
import com.example.realnameauthentication.view.AuthenticationView;

import org.json.JSONObject;

/**
 * Opens the real-name screen. The caller's params are posted with the name and id card it adds.
 */
public class AuthenticationCenter {
    /**
     * Holds the caller's own JSONObject, not a copy, so changes made through either reference are
     * seen by both.
     */
    public static JSONObject paramsJsonObject;

    private static AuthenticationCenter instance;

    public static AuthenticationCenter getInstance(){
        if(instance == null) {
            instance = new AuthenticationCenter();
        }
        return instance;
    }

    /**
     * Stays null until the first initAuthentication call.
     */
    public static AuthenticationCompleteCallBack authenticationCompleteCallBack;

    public void initAuthentication(Activity activity, boolean is_log, boolean orientation, boolean force, JSONObject params, AuthenticationCompleteCallBack authenticationCompleteCallBack){
        AuthenticationSetting.is_log = is_log;
        AuthenticationSetting.orientation = orientation;
        AuthenticationSetting.force = force;
        paramsJsonObject = params;
        AuthenticationCenter.authenticationCompleteCallBack = authenticationCompleteCallBack;
        activity.startActivity(new Intent(activity, AuthenticationView.class));
    }

}
