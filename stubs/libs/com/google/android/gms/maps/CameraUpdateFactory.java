/*
 * Plain stand-in for Google Maps' CameraUpdateFactory (play-services-maps), with the member
 * homelocation/HomeLocationFragment calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Works at any time, while the library's factory throws until the Maps SDK is initialized.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
