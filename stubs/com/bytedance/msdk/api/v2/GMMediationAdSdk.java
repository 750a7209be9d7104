/* Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): loads and shows nothing real. */
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static String appId;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    /** Starts the SDK for an app id; the config counts as loaded from then on. */
    public static void initialize(Context context, String mAppId) {
        appId = mAppId;
        for (GMSettingConfigCallback callback : new ArrayList<>(callbacks)) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return appId != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    public static void requestPermissionIfNecessary(Context context) {
    }
}
