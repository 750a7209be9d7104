/*
 * Single static call that starts the mediation ad SDK with the GromoreAppId read from manifest
 * meta-data, using any Context of the host.
 */
package com.example.gromore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Starts the ad SDK with the GromoreAppId meta-data of the host app's manifest.
 */
public class GMAdManagerHolder {

    public static void init(Context context) {
        try {
            // Only NameNotFoundException is caught; it prints the trace and leaves the ad SDK
            // uninitialized.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            GMMediationAdSdk.initialize(context, appInfo.metaData.getString("GromoreAppId"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
