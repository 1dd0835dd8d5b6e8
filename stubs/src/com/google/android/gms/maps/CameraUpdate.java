// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. Made by CameraUpdateFactory, applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the camera: to a whole new position, to a zoom level, or by a zoom step. */
public final class CameraUpdate {
    private final CameraPosition position;
    private final float zoom;
    private final boolean zoomStep;

    CameraUpdate(CameraPosition position, float zoom, boolean zoomStep) {
        this.position = position;
        this.zoom = zoom;
        this.zoomStep = zoomStep;
    }

    CameraPosition apply(CameraPosition current) {
        if (position != null) {
            return position;
        }
        // Zoom is unclamped here; Google Maps keeps it within the map's minimum and maximum.
        return new CameraPosition.Builder()
                .target(current.target)
                .zoom(zoomStep ? current.zoom + zoom : zoom)
                .bearing(current.bearing)
                .tilt(current.tilt)
                .build();
    }
}
