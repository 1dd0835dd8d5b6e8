/*
 * Lets the user pick a bus from a fixed spinner list and open the Track screen, while receiving
 * network-based location updates. getLocation registers this activity as the LocationListener, and
 * onLocationChanged keeps the latest latitude and longitude in fields. onPause stops the updates
 * and onResume asks for them again, so updates only arrive while the screen is in front. The
 * bottom buttons open Profile, Home or NewsEvents, and Back opens Home.
 */
package landevel.com.landevel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import java.util.ArrayList;

public class Bus_track extends AppCompatActivity implements View.OnClickListener,LocationListener {
    Spinner spinnerBusType,spinner2,spinner3;
    EditText days;
    ImageButton btn_profile,btn_home,btn_notification,btn_public_chat,btn_news;
    Button getLocationBtn,btn_bustype,btn_viewbusloc;
    Button view_loc;
    String intent,sl="",lang;
    LocationManager locationManager;
    double longitude;
    double latitude;
    String lat;
    ArrayList<String> user_state = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_track);
        // Runs before the layout views are looked up, which is fine because it only needs the
        // system location service.
        getLocation();
        spinnerBusType =findViewById(R.id.spinner_bustype);

        // Index 0 is a prompt, so the actual bus choices occupy indices 1 to 3.
        user_state.add("Select Bus");
        user_state.add("1");
        user_state.add("2");
        user_state.add("3");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, user_state);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBusType.setAdapter(adapter);

        btn_bustype=findViewById(R.id.btn_bustype);
        btn_bustype.setOnClickListener(this);

        btn_viewbusloc=findViewById(R.id.btn_viewbusloc);
        // Hidden from the start; no code in this class makes it visible again.
        btn_viewbusloc.setVisibility(View.GONE);
        btn_viewbusloc.setOnClickListener(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Bus Track");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Bus Track");

        btn_profile= (ImageButton) findViewById(R.id.btn_profile);
        btn_home= (ImageButton) findViewById(R.id.btn_home);
        btn_news= (ImageButton) findViewById(R.id.btn_newsandevents);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);

    }
    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case  R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(),Profile.class));
                break;
            case  R.id.btn_home:
                startActivity(new Intent(getApplicationContext(),Home.class));
                break;
            case  R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(),NewsEvents.class));
                break;
            // Both bus buttons open Track without passing the spinner choice or the stored
            // coordinates.
            case  R.id.btn_bustype:
                startActivity(new Intent(getApplicationContext(),Track.class));
                break;
            case  R.id.btn_viewbusloc:
                startActivity(new Intent(getApplicationContext(),Track.class));
                break;
        }
    }
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @SuppressLint("MissingPermission")
    void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Asks the network provider for updates with a minimum interval of 5000 ms and a
            // minimum move of 5 meters. Registering this same listener again replaces the earlier
            // request. Without location permission a SecurityException is printed and no updates
            // arrive.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);

        }
        catch(SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the latest fix is kept; each callback overwrites both fields.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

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
        // onResume follows onCreate, so at start the request is made twice and the second replaces
        // the first.
        getLocation();
    }

    @Override
    public void onBackPressed() {
        // Back opens a new Home and finishes this screen, whereas Up only finishes it.
        startActivity(new Intent(getApplicationContext(),Home.class));
        finish();
    }
}
