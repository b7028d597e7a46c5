/*
 * Contract for delivering device locations through a callback and stopping updates.
 */
package eu.normelio.module.map.repository

import android.location.Location

interface DeviceLocationHelper {
    fun getDeviceLocation(callback: (location: Location) -> Unit)
    fun stopLocationUpdate()
}
