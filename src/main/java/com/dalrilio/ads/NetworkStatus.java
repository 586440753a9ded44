/*
 * A static connectivity check that needs the caller's context; framework.NetworkStatus supplies
 * the main activity.
 */
package com.dalrilio.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the ConnectivityManager whether a network is connected.
 */
public class NetworkStatus {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which the next line turns into false instead of
        // throwing.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
