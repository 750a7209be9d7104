/*
 * Static getters for device and app fields. Manufacturer, model and OS release come from Build. IP
 * and version name read HGRiskControlSystemCenter.activity at call time. SDK type and version are
 * fixed strings.
 */
package com.example.bean;

import android.os.Build;

import com.example.HGRiskControlSystemCenter;
import com.example.server.SdkToServer;

/**
 * Public attributes attached to every analytics event.
 */
public class BuriedPointPublicAttribute {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPhoneSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getIp() {
        return SdkToServer.getIpAddress(HGRiskControlSystemCenter.activity);
    }

    public static String getVersionName() {
        // Any failure, including a null activity, prints the trace and returns an empty string.
        try {
            return HGRiskControlSystemCenter.activity.getPackageManager().getPackageInfo(HGRiskControlSystemCenter.activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSdkType() {
        return "Android";
    }

    public static String getSdkVersion() {
        return "1.0.0";
    }
}
