/*
 * Exposes the two car-sharing permission flags as plain booleans, separate from how they are read.
 */
package eu.normelio.module.map.viewmodel

interface CarSharingPermissions {
    val carlocatorVehicleDashboardPositionStatusRead: Boolean
    val vehicleRemoteCommandFlashHonkAllowed: Boolean
}
