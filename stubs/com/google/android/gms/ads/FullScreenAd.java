package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): what an interstitial and a rewarded ad share.
 * A load with a unit id delivers the ad on the main thread, one without fails; a show reports
 * shown, then what happens during it, then dismissed.
 */
public abstract class FullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    private FullScreenContentCallback callback;

    protected static <AdT extends FullScreenAd> void deliver(String adUnitId, AdT ad, AdLoadCallback<AdT> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads"));
            else
                loadCallback.onAdLoaded(ad);
        });
    }

    protected void present(Runnable duringShow) {
        // In this stub, dismissal follows showing at once; in Google Mobile Ads it waits for the
        // user to close the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            duringShow.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
