// Stand-in for Google Maps (play-services-maps): the served library draws only through Google Play
// services, a host program that can't run here. Track declares this fragment in its layout.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** A fragment holding one map; its view draws no tiles, only the markers as labelled dots. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        map.view = new MarkerView(inflater.getContext(), map);
        return map.view;
    }

    /** Hands this fragment's map to the callback on the main thread, after the current work. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /**
     * One plain colour with each marker as a dot and its title beside it, placed by latitude and
     * longitude scaled so that all markers fit inside a margin (north up). A tap within a dot's
     * reach goes to the map's marker-click listener.
     */
    private static final class MarkerView extends View {
        private final GoogleMap map;
        private final float dp;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MarkerView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            dp = context.getResources().getDisplayMetrics().density;
            paint.setTextSize(14 * dp);
            setBackgroundColor(Color.rgb(0xE3, 0xEA, 0xE0));
        }

        /** Where each marker's dot stands, in the order of map.getMarkers(). */
        private List<PointF> dots(List<Marker> markers) {
            double south = Double.MAX_VALUE, north = -Double.MAX_VALUE;
            double west = Double.MAX_VALUE, east = -Double.MAX_VALUE;
            for (Marker m : markers) {
                LatLng p = m.getPosition();
                south = Math.min(south, p.latitude);
                north = Math.max(north, p.latitude);
                west = Math.min(west, p.longitude);
                east = Math.max(east, p.longitude);
            }
            // Placement ignores the map's camera, so camera updates change nothing on screen,
            // unlike Google Maps.
            float margin = 48 * dp;
            float width = getWidth() - 2 * margin, height = getHeight() - 2 * margin;
            List<PointF> dots = new ArrayList<>();
            for (Marker m : markers) {
                LatLng p = m.getPosition();
                dots.add(new PointF(
                        margin + (east == west ? width / 2 : (float) ((p.longitude - west) / (east - west)) * width),
                        margin + (north == south ? height / 2 : (float) ((north - p.latitude) / (north - south)) * height)));
            }
            return dots;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            List<Marker> markers = map.getMarkers();
            List<PointF> dots = dots(markers);
            float radius = 8 * dp;
            for (int i = 0; i < dots.size(); i++) {
                PointF dot = dots.get(i);
                paint.setColor(markers.get(i).dotColor());
                canvas.drawCircle(dot.x, dot.y, radius, paint);
                if (markers.get(i).getTitle() != null) {
                    boolean onLeft = dot.x > getWidth() / 2f;
                    paint.setColor(Color.rgb(0x21, 0x21, 0x21));
                    paint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(markers.get(i).getTitle(), dot.x + (onLeft ? -1.5f : 1.5f) * radius,
                            dot.y + paint.getTextSize() / 3, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            List<Marker> markers = map.getMarkers();
            List<PointF> dots = dots(markers);
            // The last drawn dot lies on top, so it takes the tap first.
            for (int i = dots.size() - 1; i >= 0; i--) {
                if (Math.hypot(event.getX() - dots.get(i).x, event.getY() - dots.get(i).y) <= 24 * dp) {
                    if (map.markerClickListener != null) {
                        // The result is ignored; with false, Google Maps would also centre the
                        // camera on the marker and open its info window.
                        map.markerClickListener.onMarkerClick(markers.get(i));
                    }
                    return true;
                }
            }
            return true;
        }
    }
}
