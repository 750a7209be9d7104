/*
 * initBindPhone puts the logging and orientation flags in BindPhoneSetting and the uid and
 * callback in static fields, then starts BindPhoneView. The statics are written before
 * startActivity, so they are set by the time the screen is created. A second call replaces the
 * values an already open screen would read.
 */
package com.example.bindphone;

import android.app.Activity;
import android.content.Intent;

import com.example.bindphone.bean.BindPhoneSetting;
import com.example.bindphone.callback.BindPhoneCompleteCallBack;
import com.example.bindphone.view.BindPhoneView;

/**
 * Opens the phone-binding screen. uid and the callback are static so BindPhoneView can read them.
 */
public class BindPhoneCenter {
    public static String uid;

    private static BindPhoneCenter instance;

    /**
     * Created on first use; later calls return the same object.
     */
    public static BindPhoneCenter getInstance(){
        if(instance == null) {
            instance = new BindPhoneCenter();
        }
        return instance;
    }

    /**
     * Set by each initBindPhone call; it stays null until the first one.
     */
    public static BindPhoneCompleteCallBack bindPhoneCompleteCallBack;

    public void initBindPhone(Activity activity, boolean is_log, boolean orientation, String uid, BindPhoneCompleteCallBack bindPhoneCompleteCallBack){
        BindPhoneSetting.is_log = is_log;
        BindPhoneSetting.orientation = orientation;
        BindPhoneCenter.uid = uid;
        BindPhoneCenter.bindPhoneCompleteCallBack = bindPhoneCompleteCallBack;
        activity.startActivity(new Intent(activity, BindPhoneView.class));
    }

}
