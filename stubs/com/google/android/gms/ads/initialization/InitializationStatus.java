package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): the outcome of start-up.
 */
public interface InitializationStatus {
}
