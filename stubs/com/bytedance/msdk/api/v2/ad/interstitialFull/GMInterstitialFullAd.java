/* Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): loads and shows nothing real. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * Both load callbacks fire at once, before loadAd returns, unlike the real SDK, which reports
     * later and asynchronously.
     */
    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        if (refused(callback::onInterstitialFullLoadFail)) {
            return;
        }
        ready = true;
        callback.onInterstitialFullAdLoad();
        callback.onInterstitialFullCached();
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (show() && listener != null) {
            listener.onInterstitialFullShow();
            listener.onInterstitialFullClosed();
        }
    }
}
