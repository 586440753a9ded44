/*
 * A static holder that AppActivity.onCreate fills; both getters return null before that, and
 * GetMainContext returns the same activity typed as Context.
 */
package com.dalrilio.framework;

import android.content.Context;
import android.os.Build;

import org.cocos2dx.cpp.AppActivity;

/**
 * Holds the running main activity for code that has no context of its own.
 */
public class AppManager {
    public static final String MODEL = Build.MODEL;

    private static AppActivity m_MainActivity;

    public static void SetMainActivity(AppActivity activity) {
        m_MainActivity = activity;
    }

    public static AppActivity GetMainActivity() {
        return m_MainActivity;
    }

    public static Context GetMainContext() {
        return m_MainActivity;
    }
}
