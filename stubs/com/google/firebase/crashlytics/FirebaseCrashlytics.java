package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (its servers can't be had): keeps whether reports are
 * collected.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics m_instance = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return m_instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
