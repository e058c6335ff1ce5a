/*
 * Plain stand-in for Google Maps' MapStyleOptions (play-services-maps), with the member
 * homelocation/HomeLocationFragment calls: the style JSON read from a raw resource (kept by the
 * map, which draws nothing).
 */
package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            // An empty resource throws NoSuchElementException here, while the library gives empty
            // JSON.
            return new MapStyleOptions(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to read resource " + resourceId, e);
        }
    }
}
