/*
 * Stand-in for Google Maps (play-services-maps): the served library needs the Google Play
 * services app to draw and never calls onMapReady without it. Only what the app calls is here.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static int initialize(Context context) {
        return 0;
    }
}
