/*
 * Tracks the device position through the network location provider while the screen is in the
 * foreground. Each fix is copied into Gvariables.Faculty_latitude and Faculty_longitude. Updates
 * are requested on create and on resume, and removed on pause. One button opens Track, and Back
 * goes to Bus_track instead of the previous screen.
 */
package landevel.com.landevel;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Click_map extends AppCompatActivity implements LocationListener {
    LocationManager locationManager;
    String lang;
    String lat;
    double latitude;
    double longitude;
    Button getLocationBtn,view_loc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_map);
        getLocation();

        view_loc = (Button) findViewById(R.id.btn_view_loc);
        view_loc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                Intent cd  = new Intent(getApplicationContext(), Track.class);
                startActivity(cd);
            }
        });
    }

    void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Updates come no more often than every 5000 ms and only after a move of at least 5
            // metres. They are delivered to this activity's onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        }
        catch(SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // Each fix overwrites both the local fields and the shared ones, so any reader of
        // Gvariables sees only the newest position.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Gvariables.Faculty_latitude=latitude;
        Gvariables.Faculty_longitude=longitude;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
    @Override
    protected void onPause() {
        super.onPause();
        // No updates while the screen is left; onResume asks for them again.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocation();
    }

    /**
     * Back always opens Bus_track and closes this screen.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Bus_track.class));
        finish();
    }
}
