/*
 * A one-method callback that AppActivity gives InterstitialAds.ShowAD to learn when the show
 * ended.
 */
package com.dalrilio.ads;

/**
 * Told once when an interstitial that InterstitialAds showed, or could not show, is gone.
 */
public interface InterstitalAdsListener {
    void onClosed();
}
