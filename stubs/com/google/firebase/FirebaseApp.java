package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase (its servers can't be had): keeps the application context for the other
 * Firebase stand-ins.
 */
public class FirebaseApp {
    private static FirebaseApp m_instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        m_instance = new FirebaseApp(context.getApplicationContext());
        return m_instance;
    }

    /**
     * Null before initializeApp here; Firebase throws IllegalStateException instead.
     */
    public static FirebaseApp getInstance() {
        return m_instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
