/* Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): loads and shows nothing real. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends GMBaseAd {
    private final List<GMNativeAd> ads = new ArrayList<>();

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        if (refused(callback::onAdLoadedFail)) {
            return;
        }
        ads.clear();
        // Exactly adCount ads are returned, synchronously; the real SDK loads over the network and
        // may return fewer.
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new GMNativeAd(activity, adUnitId, adSlot.getWidth(), adSlot.getHeight()));
        }
        callback.onAdLoaded(new ArrayList<>(ads));
    }

    @Override
    public void destroy() {
        for (GMNativeAd ad : ads) {
            ad.destroy();
        }
    }
}
