/* Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): loads and shows nothing real. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/** One express ad: render() shows it in its view, with its dislike surface, at the slot's size. */
public class GMNativeAd extends GMBaseAd {
    private final int width;
    private final int height;
    private View expressView;
    private GMDislikeCallback dislikeCallback;
    private GMNativeExpressAdListener listener;

    GMNativeAd(Activity activity, String adUnitId, int width, int height) {
        super(activity, adUnitId);
        this.width = width;
        this.height = height;
        ready = true;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
    }

    public void render() {
        if (!show()) {
            return;
        }
        expressView = new FrameLayout(activity);
        ready = true;
        listener.onAdShow();
        listener.onRenderSuccess(width, height);
        if (dislikeCallback != null) {
            dislikeCallback.onShow();
        }
    }

    public View getExpressView() {
        return expressView;
    }
}
