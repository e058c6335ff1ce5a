/*
 * Only getters exist, so the JSON reader fills the private fields; words or coordinates stay null
 * when the answer leaves them out.
 */
package com.dratelin.data.models.homelocation.w3w;

/**
 * A what3words square: its three words and its coordinates, as the what3words API answers a
 * conversion (a plain class, read by the what3words Moshi, which has no Kotlin adapter).
 */
public class W3WResponse {

    private String words;

    private Coordinates coordinates;

    public String getWords() {
        return words;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }
}
