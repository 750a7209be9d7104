/*
 * Static pass-throughs to the Tracking SDK for init, login, and ad show and click events.
 */
package com.example.trackingIO;

import android.app.Application;

import com.reyun.tracking.sdk.Tracking;

/**
 * TrackingIO 上报
 */
public class TrackingUtils {

    /**
     * The argument order differs: this method takes channel before appKey, while the SDK call
     * takes appKey first.
     */
    public static void initWithKeyAndChannelId(Application application, String channel, String appKey, String oaid) {
        Tracking.initWithKeyAndChannelId(application, appKey, channel);
    }

    public static void login(String uid) {
        Tracking.setLoginSuccessBusiness(uid);
    }

    public static void adShow(String network, String adposId, String result) {
        Tracking.setAdShow(network, adposId, result);
    }

    public static void adClick(String network, String adposId) {
        Tracking.setAdClick(network, adposId);
    }
}
