package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links (its servers can't be had): the link is the intent's data,
 * or none.
 */
public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks m_instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return m_instance;
    }

    /**
     * Gives a Uri here; Firebase's task gives PendingDynamicLinkData.
     */
    public Task<Uri> getDynamicLink(Intent intent) {
        return Tasks.forResult(intent == null ? null : intent.getData());
    }
}
