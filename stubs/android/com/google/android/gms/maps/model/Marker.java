/*
 * Stand-in for Google Maps (play-services-maps): the served library needs the Google Play
 * services app to draw and never calls onMapReady without it. Only what the app calls is here.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /** The drawable resource of the marker's icon. */
    public int getIconResource() {
        return options.icon.resourceId;
    }
}
