/*
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging). The real
 * library gets its device token from Google's push servers, which cannot be reached here; this one
 * gives each install a token made on the device, through the same Task API, so the app's device
 * registration with its own back end runs.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * A fresh random token at each process start, unlike Firebase, whose token survives restarts.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The device's push token. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
