package org.valtebex.strawberry;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.valtebex.Set.SetDeviceToken;
import org.valtebex.Util.AppDelegate;

/*
* This service is called whenever the FCM token is refreshed, which can happen at any moment.
* If a user is set, the new token is sent to the server.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";
    Context context;

    AppDelegate appDelegate = AppDelegate.getInstance();

    /**
     * Called if InstanceID token is updated. Note that this is also called
     * when the InstanceID token is initially generated.
     */
    @Override
    public void onTokenRefresh() {
        //Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Only the event is logged, not the token value.
        Log.d(TAG, "Refreshed token received.");

        // Without a user, the token is not sent here. Main.setToken sends it later once a user id
        // is stored.
        if (appDelegate.getSignedInUser() != null) {
            SetDeviceToken setT = new SetDeviceToken();
            setT.setDeviceToken(refreshedToken);
        }
    }
}
