/*
 * Stand-in for Firebase: no served version has FirebaseInstanceIdService, and the token and
 * push service is Google's server. Only what the app calls is here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push host delivers a message by calling onMessageReceived. */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
