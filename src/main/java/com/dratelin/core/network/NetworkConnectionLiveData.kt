/*
 * Tracks the default network only while the data has active observers.
 */
package com.dratelin.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import com.dratelin.core.utils.android.isConnected

/**
 * Whether the device is online, followed while the data is observed.
 */
class NetworkConnectionLiveData(private val context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        // Network callbacks arrive off the main thread, hence postValue.
        override fun onAvailable(network: Network) = postValue(true)

        override fun onLost(network: Network) = postValue(false)
    }

    override fun onActive() {
        // Sets the current state at once, so a new observer need not wait for a callback.
        value = context.isConnected()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        // Unregistering on every inactive call keeps registrations paired, since one callback
        // cannot be registered twice.
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
