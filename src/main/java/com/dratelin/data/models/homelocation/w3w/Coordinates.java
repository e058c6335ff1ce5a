/*
 * Latitude and longitude of a what3words point; both are boxed, so either may be null.
 */
package com.dratelin.data.models.homelocation.w3w;

/**
 * A point as the what3words API gives it.
 */
public class Coordinates {

    private Double lat;

    private Double lng;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
