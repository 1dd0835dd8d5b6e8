// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. Track implements this callback.
package com.google.android.gms.maps;

/** Receives the map once it can be used. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
