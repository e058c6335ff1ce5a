/*
 * Plain stand-in for Google Maps' OnMapReadyCallback (play-services-maps): what
 * SupportMapFragment.getMapAsync hands its GoogleMap to.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
