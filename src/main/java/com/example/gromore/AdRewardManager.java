/*
 * Loads rewarded-video ads for one activity with one shared load callback, keeping only the ad
 * from the latest load. getGMRewardAd returns that ad, or null before the first load. destroy
 * releases it. The print methods log its ready state or, once it has been shown, the serving
 * network, slot id and pre-ecpm under the GromoreAD tag.
 */
package com.example.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.example.HGRiskControlSystem.utils.LogUtil;

/**
 * 激励视频加载管理类：每次加载创建新的 GMRewardAd
 */
public class AdRewardManager {

    private static final String TAG = "GromoreAD";

    private final Activity mActivity;
    private final GMRewardedAdLoadCallback mLoadCallback;
    /**
     * Replaced on every load, so getGMRewardAd and destroy only ever see the newest ad.
     */
    private GMRewardAd mGMRewardAd;

    public AdRewardManager(Activity activity, GMRewardedAdLoadCallback loadCallback) {
        mActivity = activity;
        mLoadCallback = loadCallback;
    }

    public GMRewardAd getGMRewardAd() {
        return mGMRewardAd;
    }

    public void loadAdWithCallback(String adUnitId, int cachedType) {
        // A fresh ad object is made for each load rather than reusing the previous one.
        mGMRewardAd = new GMRewardAd(mActivity, adUnitId);
        // The ad is loaded muted at volume 0, and cachedType is passed in as the orientation.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setOrientation(cachedType)
                .build();
        mGMRewardAd.loadAd(adSlot, mLoadCallback);
    }

    public void printLoadAdInfo() {
        // Logs "null" when nothing has been loaded yet, otherwise whether the ad is ready.
        LogUtil.e(TAG, "load ad: " + (mGMRewardAd == null ? null : mGMRewardAd.isReady()));
    }

    public void printLoadFailAdnInfo() {
        LogUtil.e(TAG, "load fail: " + (mGMRewardAd == null ? null : mGMRewardAd.isReady()));
    }

    public void printShowAdInfo() {
        // Nothing is logged until the ad has show ecpm info to report.
        if (mGMRewardAd != null && mGMRewardAd.getShowEcpm() != null) {
            LogUtil.e(TAG, "show ad: " + mGMRewardAd.getShowEcpm().getAdNetworkPlatformName() + ", " + mGMRewardAd.getShowEcpm().getAdNetworkRitId() + ", " + mGMRewardAd.getShowEcpm().getPreEcpm());
        }
    }

    public void destroy() {
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
    }
}
