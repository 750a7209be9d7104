/* Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): loads and shows nothing real. */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.function.Consumer;

/** What every ad type shares: ready between a load and a show, its unit id as the network's rit id. */
public abstract class GMBaseAd {
    protected final Activity activity;
    protected final String adUnitId;
    protected boolean ready;
    private GMAdEcpmInfo showEcpm;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return ready;
    }

    /** The service refuses a slot it does not know, and an empty unit id is never known: fail hears why. */
    protected boolean refused(Consumer<AdError> fail) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            fail.accept(new AdError(40006, "unknown ad unit id"));
            return true;
        }
        return false;
    }

    /** Marks the ad shown; returns false when there was nothing ready to show. */
    protected boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        showEcpm = new GMAdEcpmInfo("pangle", adUnitId, String.valueOf(adUnitId.length() * 100));
        return true;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        ready = false;
    }
}
