/*
 * Reads both permission flags once, at construction, so later changes in Permissions do not show
 * in an existing instance.
 */
package eu.normelio.module.map.viewmodel

import eu.normelio.module.permissions.api.Permissions

class CarSharingPermissionImpl: CarSharingPermissions {
    override val carlocatorVehicleDashboardPositionStatusRead: Boolean =
        Permissions.carlocatorVehicleDashboardPositionStatusRead.enabled
    override val vehicleRemoteCommandFlashHonkAllowed: Boolean =
        Permissions.vehicleRemoteCommandFlashHonkAllowed.enabled

}
