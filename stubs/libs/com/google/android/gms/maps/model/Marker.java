/*
 * Plain stand-in for Google Maps' Marker (play-services-maps): a marker that GoogleMap keeps, with
 * its position (moved by a drag) and whether it can be dragged.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private final boolean draggable;

    public Marker(MarkerOptions options) {
        position = options.position;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
