// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. This map draws no tiles; it keeps its markers and
// camera so the screen's code runs, and SupportMapFragment's view draws the markers as dots.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Markers in the order they were added and a camera that starts at 0,0 with zoom 0. Camera
 * updates take effect at once, so an animation finishes as soon as it starts.
 */
public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    OnMarkerClickListener markerClickListener;
    /** The fragment's view, redrawn when a marker is added or moves. */
    View view;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                redraw();
            }
        });
        markers.add(marker);
        redraw();
        return marker;
    }

    private void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }

    public void animateCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // The callback runs before this call returns; Google Maps calls onFinish later, once the
        // animation ends.
        animateCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The markers added so far, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Told when a marker is tapped; returning true would stop the map's own handling. */
    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    /** Told when a camera animation ends. */
    public interface CancelableCallback {

        void onFinish();
    }
}
