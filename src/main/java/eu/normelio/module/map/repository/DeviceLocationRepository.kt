/*
 * Forwards both location calls unchanged to the wrapped DeviceLocationHelper, passing each
 * location it reports straight to the caller's callback.
 */
package eu.normelio.module.map.repository

import android.location.Location

class DeviceLocationRepository(private val deviceLocationHelper: DeviceLocationHelper): DeviceLocationHelper {
    override fun getDeviceLocation(callback: (location: Location) -> Unit) {
        deviceLocationHelper.getDeviceLocation {
            callback.invoke(it)
        }
    }

    override fun stopLocationUpdate() {
        deviceLocationHelper.stopLocationUpdate()
    }
}
