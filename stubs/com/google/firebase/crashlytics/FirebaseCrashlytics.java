package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (its servers can't be had): there is no server to send reports
 * to, so collection can be switched but sends nothing.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics m_instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return m_instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
