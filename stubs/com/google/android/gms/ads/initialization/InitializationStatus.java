package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): the adapters' states by class name.
 */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
