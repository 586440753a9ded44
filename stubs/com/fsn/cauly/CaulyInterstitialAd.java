package com.fsn.cauly;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Cauly (an ad service, not rebuilt): a request with an app code receives an
 * interstitial on the main thread, one without fails; show closes it again.
 */
public class CaulyInterstitialAd {
    private CaulyAdInfo adInfo;
    private CaulyInterstitialAdListener listener;

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestInterstitialAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adInfo == null || adInfo.appCode == null || adInfo.appCode.isEmpty())
                listener.onFailedToReceiveInterstitialAd(this, -100, "no app code");
            else
                listener.onReceiveInterstitialAd(this, true);
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onClosedInterstitialAd(this));
    }
}
