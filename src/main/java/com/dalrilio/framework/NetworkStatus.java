/*
 * A context-free wrapper that passes the stored main activity to the ads package's connectivity
 * check.
 */
package com.dalrilio.framework;

/**
 * Network state of the main activity's context.
 */
public class NetworkStatus {
    public static boolean isConnected() {
        return com.dalrilio.ads.NetworkStatus.isConnected(AppManager.GetMainContext());
    }
}
