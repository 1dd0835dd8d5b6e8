// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. Track builds its camera moves here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Makes camera updates. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** One zoom level closer. */
    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, 1f, true);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, false);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, 0f, false);
    }
}
