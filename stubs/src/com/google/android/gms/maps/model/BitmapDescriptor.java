// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. Track gives its markers one as icon.
package com.google.android.gms.maps.model;

/** A marker image: the default pin in a hue, or a drawable resource. */
public final class BitmapDescriptor {
    final float hue;
    final int resourceId;

    BitmapDescriptor(float hue, int resourceId) {
        this.hue = hue;
        this.resourceId = resourceId;
    }
}
