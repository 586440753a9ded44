package com.fsn.cauly;

/**
 * Stand-in for Cauly (an ad service, not rebuilt): what an interstitial request reports.
 */
public interface CaulyInterstitialAdListener {
    void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean isChargeableAd);

    void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMsg);

    void onClosedInterstitialAd(CaulyInterstitialAd ad);
}
