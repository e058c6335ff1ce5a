/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), beside
 * the FirebaseMessaging stand-in: the real library's service receives the pushes that Google's
 * servers deliver, which cannot be reached here. This one takes the intents the library's service
 * is started with, a push (action com.google.firebase.MESSAGING_EVENT, its data as the extras) or
 * a new device token (com.google.firebase.messaging.NEW_TOKEN, the token as the "token" extra),
 * and hands them to the app's subclass.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // Called here on the main thread, unlike Firebase, which handles an incoming push
                // on a background thread.
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** A push arrived. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** The device's push token changed. */
    public void onNewToken(String token) {
    }
}
