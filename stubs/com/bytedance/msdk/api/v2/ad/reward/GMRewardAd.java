/* Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): loads and shows nothing real. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        if (refused(callback::onRewardVideoLoadFail)) {
            return;
        }
        ready = true;
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Show, reward, completion and close all fire before this returns; the real SDK reports them
     * as the user watches.
     */
    public void showRewardAd(Activity activity) {
        if (show() && listener != null) {
            listener.onRewardedAdShow();
            listener.onRewardVerify(new RewardItem());
            listener.onVideoComplete();
            listener.onRewardedAdClosed();
        }
    }
}
