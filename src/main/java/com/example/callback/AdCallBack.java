/*
 * Ad lifecycle events. Click, show with ecpm info, show failure with an error, dismiss by ad
 * position id, load success, failure or timeout, and reward verification.
 */
package com.example.callback;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;

public interface AdCallBack {
    void onAdClicked();

    void onAdShow(GMAdEcpmInfo ecpmInfo);

    void onAdShowFail(AdError adError);

    void onAdDismiss(String adpos_id);

    void onAdLoadFail(AdError adError);

    void onAdLoadSuccess();

    void onAdLoadTimeout();

    void onRewardVerify(RewardItem rewardItem);
}
