package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): one configured network.
 */
public class MediationConfiguration {
}
