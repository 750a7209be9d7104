/* Stand-in for the TrackingIO attribution SDK: records each report in memory and sends nothing. */
package com.reyun.tracking.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tracking {
    /** Each report as its call name followed by its arguments. */
    public static final List<List<String>> reports = new ArrayList<>();

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        record("init", appKey, channelId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("login", accountId);
    }

    public static void setAdShow(String network, String adposId, String result) {
        record("adShow", network, adposId, result);
    }

    public static void setAdClick(String network, String adposId) {
        record("adClick", network, adposId);
    }

    private static synchronized void record(String... report) {
        reports.add(Arrays.asList(report));
    }
}
