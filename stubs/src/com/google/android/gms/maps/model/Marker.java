// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. GoogleMap.addMarker returns one.
package com.google.android.gms.maps.model;

/** A marker on the map, made from its options; only its position can change. */
public final class Marker {
    private final String title;
    private LatLng position;

    /** Used by GoogleMap.addMarker, which lives in another package. */
    public Marker(MarkerOptions options) {
        this.title = options.title;
        this.position = options.position;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
