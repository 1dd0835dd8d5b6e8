// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. Track builds one; GoogleMap keeps the last one.
package com.google.android.gms.maps.model;

/** Where the camera looks: target point, zoom level, bearing and tilt in degrees. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float bearing;
    public final float tilt;

    CameraPosition(LatLng target, float zoom, float bearing, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
        this.tilt = tilt;
    }

    /** Collects the parts of a position; the ones not given are 0 (target null). */
    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float bearing;
        private float tilt;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition build() {
            // Builds even with a null target or any tilt; Google Maps rejects both.
            return new CameraPosition(target, zoom, bearing, tilt);
        }
    }
}
