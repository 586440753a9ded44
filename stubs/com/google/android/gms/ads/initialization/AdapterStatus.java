package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): one adapter's start-up state.
 */
public interface AdapterStatus {
}
