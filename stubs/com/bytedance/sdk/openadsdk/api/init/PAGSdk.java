package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Pangle (an ad service, not rebuilt): starts when the config names an app id and
 * fails otherwise.
 */
public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (config.appId == null || config.appId.isEmpty()) {
            callback.fail(4000, "app id is empty");
            return;
        }
        if (config.debugLog) Log.d("PAGSdk", "init " + config.appId);
        callback.success();
    }
}
