/*
 * Checks three screens fed by server data and device services. The result tile must hand
 * class/section/subject labels and percentages to Student_performance as serializable extras. The
 * bus Track screen is checked for its map markers, camera, five-second marker reset, marker tap
 * and teardown. Click_map must copy network location fixes into Gvariables only while it is
 * resumed. Time and location are driven by hand through the Robolectric shadows of the main looper
 * and LocationManager, so no test here waits on real time or a real fix.
 */
package landevel.com.landevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class PerformanceTrackTest extends AppTestBase {

    @Test
    public void resultTileChartsThePercentages() throws Exception {
        tap(signIn(), R.id.btn_Result, Test_performance.class);
        settle();
        Intent intent = nextStarted();
        // List.equals compares element by element, so any List extra with these strings in this
        // order passes.
        assertEquals(Arrays.asList("Class 6/A/Mathematics", "Class 6/A/Science", "Class 6/B/English", "Class 7/A/Mathematics"),
                intent.getSerializableExtra("categories"));
        // The percentages must arrive as Doubles already rounded to two places (56.67), not as
        // strings.
        assertEquals(Arrays.asList(70.0, 72.5, 81.0, 56.67), intent.getSerializableExtra("percentages"));
        // Setup only proves that the chart screen builds from that intent without throwing.
        Robolectric.buildActivity(Student_performance.class, intent).setup();
    }

    /**
     * Native graphics make mapView.draw produce real pixels, which the marker-tap search below
     * depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trackShowsTheBusAndMovesItBackEveryFiveSeconds() throws Exception {
        Bus_track bus = tap(signIn(), R.id.btn_bustract, Bus_track.class);
        bus.findViewById(R.id.btn_bustype).performClick();
        ActivityController<Track> screen = Robolectric.buildActivity(Track.class, nextStarted()).setup();
        Track track = screen.get();
        // getMapAsync delivers the map through a callback posted to the main looper, so maps stays
        // empty until the idle below runs it.
        final List<GoogleMap> maps = new ArrayList<>();
        ((SupportMapFragment) track.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap map) {
                maps.add(map);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = maps.get(0);
        List<Marker> markers = map.getMarkers();
        // Markers come back in the order they were added: bus, parent, then a second bus marker,
        // which the screen keeps moving.
        assertEquals(Arrays.asList("Bus", "Parent", "Bus"), Arrays.asList(markers.get(0).getTitle(), markers.get(1).getTitle(), markers.get(2).getTitle()));
        assertEquals(new LatLng(12.296267, 76.632035), map.getCameraPosition().target);

        Marker busMarker = markers.get(2);
        // Moving the bus marker to (0, 0) and advancing the looper by five seconds runs the
        // screen's repeating task. That task must put the marker back at 32.145287369,
        // 72.541236987.
        busMarker.setPosition(new LatLng(0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(new LatLng(32.145287369, 72.541236987), busMarker.getPosition());

        // A tap on the parent's dot, found where the map's view draws it.
        View mapView = track.findViewById(R.id.map);
        Bitmap shot = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(shot));
        // The tap point is the centroid of every pixel drawn exactly in the parent marker's dot
        // colour. Integer division rounds it down. count > 0 guards that division and proves the
        // dot was drawn.
        int sumX = 0, sumY = 0, count = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (shot.getPixel(x, y) == markers.get(1).dotColor()) {
                    sumX += x;
                    sumY += y;
                    count++;
                }
            }
        }
        assertTrue(count > 0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN followed by an UP at the same point with zero times makes one tap.
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, sumX / count, sumY / count, 0));
        }
        assertEquals("Parent has been clicked ", ShadowToast.getTextOfLatestToast());

        // Back closes the screen, and once it is gone the bus marker is left alone.
        track.onBackPressed();
        assertTrue(track.isFinishing());
        screen.pause().stop().destroy();
        busMarker.setPosition(new LatLng(0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(new LatLng(0, 0), busMarker.getPosition());
    }

    @Test
    public void clickMapStoresTheNetworkLocationAndOpensTrack() {
        ActivityController<Click_map> screen = Robolectric.buildActivity(Click_map.class).setup();
        Click_map clickMap = screen.get();
        locate(clickMap, 12.5);
        assertEquals(12.5, Gvariables.Faculty_latitude, 0);
        assertEquals(76.25, Gvariables.Faculty_longitude, 0);
        tap(clickMap, R.id.btn_view_loc, Track.class);

        // While the screen is left it takes no updates; back on it, it does again.
        screen.pause();
        locate(clickMap, 13);
        assertEquals(12.5, Gvariables.Faculty_latitude, 0);
        screen.resume();
        locate(clickMap, 14);
        assertEquals(14, Gvariables.Faculty_latitude, 0);
    }

    /**
     * Builds a network-provider fix with the given latitude and longitude 76.25. simulateLocation
     * hands it to the listeners registered at that moment, and idling the main looper makes sure
     * the Gvariables writes are done before the caller asserts.
     */
    private static void locate(Click_map clickMap, double latitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(76.25);
        shadowOf((LocationManager) clickMap.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
