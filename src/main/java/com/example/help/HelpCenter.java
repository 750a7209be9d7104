/*
 * initHelp puts the flags in HelpSetting and the uid and callback in static fields, then starts
 * HelpView. The statics are written before startActivity, so the screen finds them set. Each call
 * replaces the previous values, and the single instance is created on the first getInstance.
 */
package com.example.help;

import android.app.Activity;
import android.content.Intent;

import com.example.help.bean.HelpSetting;
import com.example.help.callback.HelpCompleteCallBack;
import com.example.help.view.HelpView;

/**
 * Opens the help and feedback screen. uid and the callback are static so HelpView can read them.
 */
public class HelpCenter {
    public static String uid;

    private static HelpCenter instance;

    public static HelpCenter getInstance(){
        if(instance == null) {
            instance = new HelpCenter();
        }
        return instance;
    }

    /**
     * Stays null until the first initHelp call.
     */
    public static HelpCompleteCallBack helpCompleteCallBack;

    public void initHelp(Activity activity, boolean is_log, boolean orientation, String uid, HelpCompleteCallBack helpCompleteCallBack){
        HelpSetting.is_log = is_log;
        HelpSetting.orientation = orientation;
        HelpCenter.uid = uid;
        HelpCenter.helpCompleteCallBack = helpCompleteCallBack;
        activity.startActivity(new Intent(activity, HelpView.class));
    }

}
