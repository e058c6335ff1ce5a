/*
 * Stand-in for Firebase Cloud Messaging's push message (com.google.firebase:firebase-messaging),
 * used by the FirebaseMessagingService stand-in: a push's data pairs, read from the extras of the
 * intent that delivered it (the delivery's own "google." and "gcm." keys left out).
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
    }

    /** The push's data pairs. */
    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }
}
