/*
 * initCancleAccount copies all its arguments into static fields and then starts CancleAccountView.
 * That screen reads orientation, webPageUrl, phoneNumber and the callback from these fields while
 * it runs. Here the flags sit on this class itself rather than in a separate settings class. Each
 * call overwrites the values from the previous one.
 */
package com.example.cancleaccount;

import android.app.Activity;
import android.content.Intent;

import com.example.cancleaccount.callback.CancleAccountCompleteCallBack;
import com.example.cancleaccount.view.CancleAccountView;

/**
 * Opens the cancel-account screen: its notice page, then an SMS code sent to phoneNumber.
 */
public class CancleAccountCenter {
    public static boolean is_log;
    public static boolean orientation;
    public static String phoneNumber;
    public static String webPageUrl;

    private static CancleAccountCenter instance;

    public static CancleAccountCenter getInstance(){
        if(instance == null) {
            instance = new CancleAccountCenter();
        }
        return instance;
    }

    /**
     * CancleAccountView calls this directly, without a null check, on cancellation success and on
     * any failed confirm step, so it must be set before the screen is used.
     */
    public static CancleAccountCompleteCallBack cancleAccountCompleteCallBack;

    public void initCancleAccount(Activity activity, boolean is_log, boolean orientation, String phoneNumber, String webPageUrl, CancleAccountCompleteCallBack cancleAccountCompleteCallBack){
        CancleAccountCenter.is_log = is_log;
        CancleAccountCenter.orientation = orientation;
        CancleAccountCenter.phoneNumber = phoneNumber;
        CancleAccountCenter.webPageUrl = webPageUrl;
        CancleAccountCenter.cancleAccountCompleteCallBack = cancleAccountCompleteCallBack;
        activity.startActivity(new Intent(activity, CancleAccountView.class));
    }

}
