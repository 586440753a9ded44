package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): the result of a load.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
