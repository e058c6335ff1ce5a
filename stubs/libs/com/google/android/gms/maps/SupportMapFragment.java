/*
 * Plain stand-in for Google Maps' SupportMapFragment (play-services-maps, which needs Google Play
 * services on the device), with the member homelocation/HomeLocationFragment calls: a plain
 * fragment whose view is its GoogleMap's blank surface (no map is drawn); getMapAsync hands the
 * map to the callback, posted on the main thread, once that view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        return map.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) hand(callback);
        waiting.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // No main-thread check here, while the library's getMapAsync throws IllegalStateException
        // off the main thread.
        if (getView() != null) hand(callback);
        else waiting.add(callback);
    }

    private void hand(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        getView().post(() -> callback.onMapReady(ready));
    }
}
