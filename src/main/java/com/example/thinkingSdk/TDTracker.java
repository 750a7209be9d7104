/*
 * Holds one ThinkingAnalyticsSDK instance set by initThinkingDataSDK. getInstance returns null
 * until that call, and each later call replaces the instance.
 */
package com.example.thinkingSdk;

import android.content.Context;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

public class TDTracker {

    private static ThinkingAnalyticsSDK instance;

    public static void initThinkingDataSDK(Context context, String appId, String serverUrl) {
        instance = ThinkingAnalyticsSDK.sharedInstance(context, appId, serverUrl);
    }

    public static ThinkingAnalyticsSDK getInstance() {
        return instance;
    }
}
