/*
 * Map screen that shows a bus marker and a parent marker and centres the camera on the location
 * stored in Gvariables.track_lat and track_longi. onCreate requests the map asynchronously and
 * starts a one-thread scheduled pool. onMapReady parses the stored coordinates, adds markers at
 * fixed coordinates, animates the camera and starts a Handler loop that resets the bus-icon
 * marker's position every five seconds. onDestroy stops both the pool and that loop, and Back
 * returns to Bus_track.
 */
package landevel.com.landevel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Track extends FragmentActivity implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback {
    private GoogleMap mMap;
    private ScheduledExecutorService service;
    /**
     * This main-thread Handler is created with the activity. The repeating Runnable in onMapReady
     * and the cleanup in onDestroy must use this same instance.
     */
    private final Handler h = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later on the main thread, so mMap stays null until then.
        mapFragment.getMapAsync(this);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

            }
        };
        service = Executors.newScheduledThreadPool(1);
        // The pool runs its empty task every 5 s until onDestroy shuts it down.
        ScheduledFuture<?> future = service.scheduleAtFixedRate(runnable, 0, 5, TimeUnit.SECONDS);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {

                                      }
                                  }
                , 3000);
        mMap = googleMap;
        float colorAzure = BitmapDescriptorFactory.HUE_AZURE;
        // Double.parseDouble throws if either stored string is null or not numeric, and this
        // happens before any marker is added.
        final LatLng landmarkC = new LatLng(Double.parseDouble(Gvariables.track_lat), Double.parseDouble(Gvariables.track_longi));
        // Each animateCamera call interrupts the animation still running. The final
        // newCameraPosition call therefore decides where the camera ends: on the stored point at
        // zoom 12, rotated 90 degrees and tilted 30 degrees.
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(landmarkC)
                .zoom(12)
                .bearing(90)
                .tilt(30)
                .build();
        // The first two markers use fixed coordinates rather than the stored location; the second
        // uses the default pin tinted azure.
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(32.125412541, 72.369852147))
                .title("Bus"));
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(32.2589633147, 72.369852147))
                .title("Parent").icon(BitmapDescriptorFactory.defaultMarker(colorAzure)));
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        final Marker yourMarker;
        double lat = 32.145287369;
        double lng = 72.541236987;
        // This marker uses the bus1 drawable as its icon and is kept in yourMarker so the Handler
        // loop below can move it.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.bus1);
        yourMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title("Bus").icon(icon));
        // repositions the bus marker every 5 seconds, until onDestroy removes the callback
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                double lat = 32.145287369;
                double lng = 72.541236987;
                LatLng latlng = new LatLng(lat, lng);
                yourMarker.setPosition(latlng);
                // Re-posting this same Runnable from inside run() is what makes it repeat.
                h.postDelayed(this, 5000);
            }
        }, 5000);
        mMap.setOnMarkerClickListener(this);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        String markerTitle = marker.getTitle();

        // Shows a toast for any marker that has a title other than "Current". Both paths return
        // false, which lets the map apply its default click behaviour of centring on the marker
        // and opening its info window.
        if (markerTitle != null && !"Current".equals(markerTitle)) {
            Toast.makeText(this, marker.getTitle() +
                    " has been clicked ", Toast.LENGTH_SHORT).show();
            return false;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back opens Bus_track and closes this screen.
        startActivity(new Intent(getApplicationContext(), Bus_track.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Neither the pool nor the Handler loop ends on its own. removeCallbacksAndMessages(null)
        // drops every pending post on h.
        service.shutdown();
        h.removeCallbacksAndMessages(null);
    }

}
