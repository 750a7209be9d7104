package com.example.gromore;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * 广告生命周期监听接口
 */
public interface GMAdLifecycleListener {
    // ==================== 通用生命周期 ====================
    void onAdRequest();          // 开始请求广告
    void onAdLoadSuccess();     // 加载成功
    void onAdLoadFail(AdError adError); // 加载失败
    /**
     * RewardVideo allows a show only after this callback; onAdLoadSuccess alone does not enable
     * showing.
     */
    void onAdCached();           // 广告缓存成功（可展示）
    void onAdShow();             // 广告展示成功
    void onAdShowFail(AdError adError); // 展示失败
    void onAdClose();            // 广告关闭
    void onAdClick();            // 广告被点击

    // ==================== 激励视频专属 ====================
    void onVideoComplete();      // 视频播放完成
    void onVideoError();         // 视频播放错误
    void onRewardVerify(RewardItem rewardItem); // 激励验证通过
    void onRewardedAdClosed();   // 激励广告关闭
    void onAdSkipped();         // 广告被跳过
}
