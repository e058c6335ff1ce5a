/*
 * Plain stand-in for Google Maps' GoogleMap (play-services-maps, which draws nothing without
 * Google Play services on the device), with the members homelocation/HomeLocationFragment calls.
 * No map is drawn: its view is a blank surface over a plain projection (the camera's target at the
 * view's centre, 360 / (256 * 2^zoom) degrees a pixel on both axes). A long press on a draggable
 * marker starts its drag (the following moves carry it, the lift ends it); a long press elsewhere
 * hands the pressed point to the long-click listener.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    /** How near a marker (in pixels) a long press takes it up. */
    private static final double TOUCH_RADIUS = 24;

    final View view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 0;
    private MapStyleOptions style;
    private OnMapLongClickListener longClickListener;
    private OnMarkerDragListener dragListener;
    private Marker dragged;

    GoogleMap(Context context) {
        view = new View(context) {
            @Override
            public boolean performLongClick(float x, float y) {
                longPressed(x, y);
                return true;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return dragged != null ? drag(event) : super.onTouchEvent(event);
            }
        };
        view.setLongClickable(true);
    }

    public boolean setMapStyle(MapStyleOptions style) {
        // Always true, because the JSON is stored unread, while the library parses it and returns
        // false when it cannot.
        this.style = style;
        return true;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * A marker without a position is accepted here, while the library's addMarker throws for it.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
        dragged = null;
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once without animating, and the zoom is not clamped to the map's range as the
        // library's camera does.
        target = update.target;
        zoom = update.zoom;
    }

    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, zoom));
    }

    private LatLng pointAt(float x, float y) {
        double degrees = degreesPerPixel();
        return new LatLng(target.latitude - (y - view.getHeight() / 2.0) * degrees,
            target.longitude + (x - view.getWidth() / 2.0) * degrees);
    }

    private void longPressed(float x, float y) {
        double degrees = degreesPerPixel();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            double markerX = view.getWidth() / 2.0 + (marker.getPosition().longitude - target.longitude) / degrees;
            double markerY = view.getHeight() / 2.0 - (marker.getPosition().latitude - target.latitude) / degrees;
            if (marker.isDraggable() && Math.hypot(markerX - x, markerY - y) <= TOUCH_RADIUS) {
                dragged = marker;
                if (dragListener != null) dragListener.onMarkerDragStart(marker);
                return;
            }
        }
        if (longClickListener != null) longClickListener.onMapLongClick(pointAt(x, y));
    }

    private boolean drag(MotionEvent event) {
        Marker marker = dragged;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            marker.setPosition(pointAt(event.getX(), event.getY()));
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (dragListener != null) dragListener.onMarkerDrag(marker);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragged = null;
            if (dragListener != null) dragListener.onMarkerDragEnd(marker);
        }
        return true;
    }
}
