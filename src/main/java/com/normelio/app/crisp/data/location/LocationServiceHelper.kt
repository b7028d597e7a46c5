/*
 * Tracks whether device location services are on and publishes the answer as a LiveData<Boolean>.
 * registerCallback registers a receiver for provider-change broadcasts and posts the current state
 * at once. Each later broadcast re-reads the state through LocationManagerCompat and posts it
 * again. unregisterCallback removes the receiver, and both calls print and swallow any exception.
 * The LiveData has no value until registerCallback has run.
 */
package com.normelio.app.crisp.data.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import androidx.core.location.LocationManagerCompat

/**
 * Helper class to manage Location availability
 *
 * Tells if location is enables or disabled.
 */
class LocationServiceHelper(private val context: Context) : LocationServiceHelperInterface {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val locationServiceActionBR = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                LocationManager.PROVIDERS_CHANGED_ACTION -> {
                    checkAvailability()
                }
            }
        }
    }

    private val _onLocationServiceAvailabilityLiveData = MutableLiveData<Boolean>()

    override val onLocationServiceAvailabilityLiveData: LiveData<Boolean>
        get() = _onLocationServiceAvailabilityLiveData

    private fun checkAvailability() {
        // postValue hands the value to the main thread asynchronously, so if several posts arrive
        // before delivery, observers see only the last one.
        _onLocationServiceAvailabilityLiveData.postValue(isLocationEnabled)
    }

    fun registerCallback() {
        try {
            context.registerReceiver(
                locationServiceActionBR,
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
                Context.RECEIVER_VISIBLE_TO_INSTANT_APPS
            )
            // No broadcast arrives until a provider actually changes, so this seeds observers with
            // the state at registration time.
            checkAvailability()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterCallback() {
        try {
            // Unregistering a receiver that is not registered throws, for example after a second
            // call; the catch keeps that from crashing.
            context.unregisterReceiver(locationServiceActionBR)
        } catch (e: Exception) {
            // print the exception
            e.printStackTrace()
        }
    }

    private val isLocationEnabled: Boolean
        get() {
            return LocationManagerCompat.isLocationEnabled(locationManager)
        }
}
