// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. GoogleMap.addMarker returns one.
package com.google.android.gms.maps.model;

import android.graphics.Color;

/** A marker on the map, made from its options; only its position can change. */
public final class Marker {
    private final String title;
    private final float hue;
    private final Runnable onMove;
    private LatLng position;

    /** Used by GoogleMap.addMarker, which lives in another package; onMove is run after each move. */
    public Marker(MarkerOptions options, Runnable onMove) {
        this.title = options.title;
        this.position = options.position;
        this.hue = options.icon == null ? 0f : options.icon.hue;
        this.onMove = onMove;
    }

    /** The colour of the dot the map's view draws: the icon's hue, red for the default pin. */
    public int dotColor() {
        return Color.HSVToColor(new float[]{hue, 1f, 0.9f});
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onMove.run();
    }
}
