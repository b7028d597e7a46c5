package com.normelio.app.crisp.data.permission

/**
 * The six car permissions of the selected car role. Ordinals 0 to 5 (honk and flash, vehicle
 * status, door lock and unlock, climate, vehicle location, static data) are the bits of the
 * cumulative sum and match the permission names in this order.
 */
data class PermissionsData(
    val honkAndFlash: Boolean,
    val vehicleStatus: Boolean,
    val doorLockAndUnlock: Boolean,
    val climateControl: Boolean,
    val vehicleLocation: Boolean,
    val staticData: Boolean,
) {
    constructor(permissionCumulativeSum: Int) : this(
        permissionCumulativeSum and 1 != 0,
        permissionCumulativeSum and 2 != 0,
        permissionCumulativeSum and 4 != 0,
        permissionCumulativeSum and 8 != 0,
        permissionCumulativeSum and 16 != 0,
        permissionCumulativeSum and 32 != 0,
    )

    companion object {
        private val NAMES = listOf(
            "vehicle.remote_command.flash_honk.allowed",
            "vehicle.state.read",
            "vehicle.remote_command.door_locking.allowed",
            "vehicle.remote_command.pre_climatization.allowed",
            "carlocator.vehicle_dashboard.position_status.read",
            "vehicle.static.data.read",
        )

        fun fromEnabledPermissionsList(permissions: List<String>): PermissionsData =
            PermissionsData(NAMES.foldIndexed(0) { i, sum, name -> if (name in permissions) sum or (1 shl i) else sum })
    }
}
