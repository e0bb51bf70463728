/*
 * Stand-in for Firebase: no served version has FirebaseInstanceIdService, and the token and
 * push service is Google's server. Only what the app calls is here.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

/** The token is made on the device once and kept in the app's preferences. */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            FirebaseApp app = FirebaseApp.getInstance();
            SharedPreferences preferences = app == null ? null
                    : app.getApplicationContext().getSharedPreferences("firebase_iid", 0);
            token = preferences == null ? null : preferences.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                if (preferences != null) {
                    preferences.edit().putString("token", token).commit();
                }
            }
        }
        return token;
    }
}
