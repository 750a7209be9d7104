/* Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): loads and shows nothing real. */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions;

import java.util.Map;

/** The slot settings every builder keeps. */
public class GMAdSlotBase {
    int width;
    int height;
    int adCount = 1;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;
        /**
         * These settings stay in the builder and never reach the slot, so loads here ignore them;
         * the real SDK passes them on to the ad networks.
         */
        boolean muted;
        float volume;
        boolean splashPreLoad;
        boolean bidNotify;
        int timeOut;
        int splashButtonType;
        int downloadType;
        int adStyleType;
        int rewardAmount;
        int orientation;
        String rewardName;
        String userID;
        Map<String, String> customData;
        GMAdSlotGDTOption gdtOption;
        GMAdSlotBaiduOption baiduOption;
        GMAdmobNativeAdOptions admobOptions;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return (B) this;
        }

        public B setAdCount(int adCount) {
            slot.adCount = adCount;
            return (B) this;
        }

        public B setMuted(boolean muted) {
            this.muted = muted;
            return (B) this;
        }

        public B setVolume(float volume) {
            this.volume = volume;
            return (B) this;
        }

        public B setSplashPreLoad(boolean splashPreLoad) {
            this.splashPreLoad = splashPreLoad;
            return (B) this;
        }

        public B setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return (B) this;
        }

        public B setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return (B) this;
        }

        public B setSplashButtonType(int splashButtonType) {
            this.splashButtonType = splashButtonType;
            return (B) this;
        }

        public B setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return (B) this;
        }

        public B setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return (B) this;
        }

        public B setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return (B) this;
        }

        public B setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return (B) this;
        }

        public B setUserID(String userID) {
            this.userID = userID;
            return (B) this;
        }

        public B setOrientation(int orientation) {
            this.orientation = orientation;
            return (B) this;
        }

        public B setCustomData(Map<String, String> customData) {
            this.customData = customData;
            return (B) this;
        }

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            this.gdtOption = gdtOption;
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            this.baiduOption = baiduOption;
            return (B) this;
        }

        public B setAdmobNativeAdOptions(GMAdmobNativeAdOptions admobOptions) {
            this.admobOptions = admobOptions;
            return (B) this;
        }

        /**
         * Each call hands back the same slot object, so later setter calls change slots already
         * built, unlike the real builder, which makes a new slot.
         */
        public S build() {
            return slot;
        }
    }
}
