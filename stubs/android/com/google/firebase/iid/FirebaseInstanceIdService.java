/*
 * Stand-in for Firebase: no served version has FirebaseInstanceIdService, and the token and
 * push service is Google's server. Only what the app calls is here.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push host calls onTokenRefresh when the device's token changes. */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
