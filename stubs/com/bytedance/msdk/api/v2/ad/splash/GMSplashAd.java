/* Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): loads and shows nothing real. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        if (refused(callback::onSplashAdLoadFail)) {
            return;
        }
        ready = true;
        callback.onSplashAdLoadSuccess();
    }

    /**
     * The request info is ignored and loading goes as without it, whereas the real SDK uses it to
     * request that network's ad.
     */
    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        loadAd(adSlot, callback);
    }

    public void showAd(ViewGroup container) {
        if (show() && listener != null) {
            listener.onAdShow();
            listener.onAdDismiss();
        }
    }
}
