/*
 * Loads and shows a rewarded video ad through one shared AdRewardManager, held with its state in
 * static fields, so one ad is handled at a time. Call initAndLoadAd first, which forwards load
 * callbacks to the given listener, and wait for onAdCached before calling showRewardAd. After a
 * successful show the ready flag is cleared, so each load allows a single show.
 */
package com.example.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.example.HGRiskControlSystem.utils.LogUtil;

public class RewardVideo {

    private static final String TAG = "GromoreAD";

    /**
     * Set true only when the ad is cached, not when it merely loads; cleared on load failure and
     * after each show.
     */
    private static boolean mLoadSuccess;// 广告是否加载成功的标记

    /**
     * Replaced by a new manager on every initAndLoadAd call.
     */
    private static AdRewardManager mAdRewardManager;// 广告加载管理类

    private static String mAdUnitId;

    public static void initAndLoadAd(Activity activity, String adUnitId, int cachedType,String userID, GMAdLifecycleListener gmAdListener) {

        // SDK 权限动态申请
        GMMediationAdSdk.requestPermissionIfNecessary(activity);

        mAdUnitId = adUnitId;
        // 创建广告加载管理类
        mAdRewardManager = new AdRewardManager(activity, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Clearing the flag here makes a later showRewardAd return early instead of
                // showing a stale ad.
                mLoadSuccess = false;
                LogUtil.e(TAG, "激励视频加载失败error : " + adError.code + ", " + adError.message);
                mAdRewardManager.printLoadFailAdnInfo();

                if (gmAdListener != null) {
                    gmAdListener.onAdLoadFail(adError);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                LogUtil.e(TAG, "激励视频加载成功success !");
                mAdRewardManager.printLoadAdInfo();

                if (gmAdListener != null) {
                    gmAdListener.onAdLoadSuccess();
                }
            }

            @Override
            public void onRewardVideoCached() {
                // Readiness is tied to caching, because showRewardAd depends on this flag.
                mLoadSuccess = true;
                LogUtil.e(TAG, "激励视频缓存成功");

                if (gmAdListener != null) {
                    gmAdListener.onAdCached();
                }
            }
        });
        // 通知开始请求广告
        if (gmAdListener != null) {
            // Fired after the manager exists but before loading starts, so the listener sees the
            // request before any load result.
            gmAdListener.onAdRequest();
        }
        mAdRewardManager.loadAdWithCallback(mAdUnitId, cachedType);

    }

    /**
     * Uses a cachedType of 1.
     */
    public static void initAndLoadAd(Activity activity, String adUnitId,String userID, GMAdLifecycleListener listener) {
        initAndLoadAd(activity, adUnitId,1,userID,listener);
    }

    /**
     * 激励视频加载回调
     */
    public interface RewardedAdLoadListener {

        void doOnRewardVideoAdRequset();

        void doOnRewardVideoLoadFail(AdError adError);

        void doOnRewardVideoCached();

        void doOnRewardVideoAdLoad();

    }

    /**
     * 展示激励视频
     */
    public static void showRewardAd(Activity activity, GMRewardedAdListener rewardedAdListener) {
        // Showing requires both a finished cache and a manager, which is null until initAndLoadAd
        // runs.
        if (!mLoadSuccess || null == mAdRewardManager) {
            LogUtil.e(TAG, "请先加载广告");
            return;
        }

        //检查广告是否可以展示
        if (mAdRewardManager.getGMRewardAd() != null && mAdRewardManager.getGMRewardAd().isReady()) {
            // Set before the show call so that this listener receives the callbacks from this
            // show.
            mAdRewardManager.getGMRewardAd().setRewardAdListener(rewardedAdListener);
            mAdRewardManager.getGMRewardAd().showRewardAd(activity);
            mAdRewardManager.printShowAdInfo();
        } else {
            LogUtil.e(TAG, "当前广告不满足show的条件");
            return;
        }
        // Reached only after a show attempt, so another load is needed before the next show.
        mLoadSuccess = false;
    }

    /**
     * 获取激励视频广告
     */
    public static GMRewardAd getGMRewardAd() {
        return mAdRewardManager != null ? mAdRewardManager.getGMRewardAd() : null;
    }

    public static void Destroy(){
        if (mAdRewardManager != null) {
            mAdRewardManager.destroy();
        }
    }

}
