/*
 * Lets the user view and change a home location on a Google map. onViewCreated finds the views,
 * wires the save button and asks for the map. onMapReady stores the map, applies the style and
 * listeners, and only then loads the saved coordinates, whose Loading, Success and Error states
 * drive the progress bar, the marker and the error messages. Saving sends the current marker to
 * the view model, and a successful save redraws the marker from the response. The shared state is
 * googleMap, marker and canAddMarker, which the map callbacks and the resource handlers both read
 * and change.
 */
package com.dratelin.homelocation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer

import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.homelocation.w3w.W3WResponse
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

@Screen("Home Location")
class HomeLocationFragment : BaseFragment(), OnMapReadyCallback, OnMarkerDragListener {

    private companion object {
        /**
         * Camera zoom used each time addMarker moves the camera to a marker.
         */
        private const val MARKER_ZOOM = 12.0F
        /**
         * Business error code that handleErrorResource shows as a short toast instead of a retry
         * snackbar.
         */
        private const val NO_DATA_FOUND_ERROR_CODE = 1002
    }

    @Inject
    lateinit var viewModel: HomeLocationViewModel

    private var progressBar: ProgressBar? = null
    private var buttonSave: Button? = null
    private var progressBarSave: ProgressBar? = null
    private var coordinatorLayoutRoot: CoordinatorLayout? = null
    /**
     * Stays null until onMapReady, so the safe calls in addMarker do nothing before then.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The marker to save. addMarker, a long press and the end of a drag all replace it.
     */
    private var marker: Marker? = null
    /**
     * Turns true only when the first coordinate load stops loading, so a long press cannot add a
     * marker while that load is running.
     */
    private var canAddMarker: Boolean = false

    override val layoutId: Int = R.layout.fragment_home_location

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListeners()
        // The coordinates are fetched once the map is ready, so addMarker always has a map.
        initMap()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_home_location)
        buttonSave = view?.findViewById(R.id.button_fragment_home_location_save)
        progressBarSave = view?.findViewById(R.id.progress_bar_fragment_home_location_save)
        coordinatorLayoutRoot = view?.findViewById(R.id.coordinator_layout_fragment_home_location_root)
    }

    private fun initListeners() {
        buttonSave?.setOnClickListener {
            // Each click observes a new result from saveCoordinates, with this fragment as the
            // lifecycle owner.
            viewModel.saveCoordinates(marker).observe(this, Observer {
                handleSaveResource(it)
            })
        }
    }

    private fun handleSaveResource(it: Resource<*>?) {
        // A null resource matches no branch and is ignored.
        when (it) {
            is Resource.Loading -> handleSaveLoadingResource(it)
            is Resource.Success<*> -> handleSaveSuccessResource(it as Resource.Success<W3WResponse>)
            is Resource.Error<*> -> handleSaveErrorResource(it)
        }
    }

    private fun handleSaveLoadingResource(it: Resource.Loading) {
        // show=false restores the label but does not enable the button again. After a save, only a
        // drag start, a long-press marker or an error enables it.
        if (it.show) {
            progressBarSave?.visibility = View.VISIBLE
            buttonSave?.text = null
            buttonSave?.isEnabled = false
        } else {
            progressBarSave?.visibility = View.GONE
            buttonSave?.setText(R.string.button_home_location_save)
        }
    }

    private fun handleSaveSuccessResource(it: Resource.Success<W3WResponse>) {
        Toast.makeText(context, R.string.message_home_location_fragment_success_add_location, Toast.LENGTH_LONG).show()
        // Redraws the marker from the response, so its title becomes the returned words.
        addMarker(it.data)
    }

    private fun handleSaveErrorResource(it: Resource.Error<*>) {
        buttonSave?.isEnabled = true
        Snackbar.make(
            coordinatorLayoutRoot!!,
            it.error.resourceMessage,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.button_view_error_retry) {
            // Repeats the save with whatever marker is current and registers another observer.
            buttonSave?.callOnClick()
        }.show()
    }

    private fun initMap() {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_home_location_map) as SupportMapFragment
        fragment.getMapAsync(this)
    }

    private fun getCoordinates() {
        viewModel.getCoordinates().observe(this, Observer {
            handleResource(it)
        })
    }

    private fun handleResource(it: Resource<*>?) {
        when (it) {
            is Resource.Loading -> handleLoadingResource(it)
            is Resource.Success<*> -> handleSuccessResource(it as Resource.Success<W3WResponse>)
            is Resource.Error<*> -> handleErrorResource(it)
        }
    }

    private fun handleLoadingResource(it: Resource.Loading) {
        if (it.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
            // Unlocks long-press marker placement for onMapReady's listener.
            canAddMarker = true
        }
    }

    private fun handleSuccessResource(it: Resource.Success<W3WResponse>) {
        addMarker(it.data)
    }

    private fun handleErrorResource(it: Resource.Error<*>) {
        val error = it.error
        // Only a Business error with code 1002 takes the toast path. Every other error falls
        // through to the retry snackbar.
        if (error is NetworkException.Business) {
            val code = error.code
            if (code == NO_DATA_FOUND_ERROR_CODE) {
                Toast.makeText(requireContext(), getString(R.string.toast_w3w_not_found), Toast.LENGTH_LONG).show()
                return
            }
        }

        Snackbar.make(
            coordinatorLayoutRoot!!,
            it.error.resourceMessage,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.button_view_error_retry) {
            getCoordinates()
        }.show()
    }

    private fun addMarker(response: W3WResponse?) {
        // Removes every earlier marker, so at most one marker shows after this call.
        googleMap?.clear()
        val words = response?.words
        // Missing coordinates fall back to 0.0. A null response therefore puts an untitled marker
        // at (0.0, 0.0).
        val lat = response?.coordinates?.lat ?: 0.0
        val lng = response?.coordinates?.lng ?: 0.0
        val latLng = LatLng(lat, lng)
        marker = googleMap?.addMarker(
            MarkerOptions()
                .position(latLng)
                .title(words)
                .draggable(true)
        )
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MARKER_ZOOM))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // When the context is null, the map gets a null style, which leaves the default map look.
        googleMap.setMapStyle(
            context?.let {
                MapStyleOptions.loadRawResourceStyle(
                    it,
                    R.raw.map_style
                )
            }
        )

        googleMap.setOnMarkerDragListener(this)
        googleMap.setOnMapLongClickListener {
            // A long press only adds a marker when no marker exists yet. Once a marker has been
            // loaded, it is moved by dragging instead.
            if (canAddMarker && marker == null) {
                googleMap.clear()
                marker = googleMap.addMarker(
                    MarkerOptions()
                        .position(it)
                        .draggable(true)
                )
                buttonSave?.isEnabled = true
            }
        }
        // Called last so that the map and its listeners are in place before the coordinate results
        // arrive.
        getCoordinates()
    }

    override fun onMarkerDragStart(marker: Marker) {
        // Moving a marker makes the location unsaved, so the save button is enabled.
        buttonSave?.isEnabled = true
    }

    override fun onMarkerDrag(marker: Marker) {
    }

    override fun onMarkerDragEnd(marker: Marker) {
        // Keeps the dragged marker as the one saveCoordinates receives.
        this.marker = marker
    }
}
