package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging (its servers can't be had): the token is made once on the
 * device and kept in its preferences; with no server, auto-init has nothing to start.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging m_instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return m_instance;
    }

    private SharedPreferences prefs() {
        return FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public Task<String> getToken() {
        SharedPreferences prefs = prefs();
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
