/*
 * In-memory permission source for mock mode, holding a map of six permission names to on/off flags
 * that all start on. Ordinals 0 to 5 map to those names, so setMockedPermission and
 * toggleEnabledMockedPermission change one flag by index. enabledPermissions and
 * updateEnabledPermissions report the names whose flag is true.
 */
package com.normelio.app.crisp.data.permission

import app.permission.PermissionSource

class MockPermissionDataSource : PermissionSource {
    private val permissionsList = mutableMapOf(
        Pair("vehicle.remote_command.flash_honk.allowed", true),
        Pair("vehicle.state.read", true),
        Pair("vehicle.remote_command.door_locking.allowed", true),
        Pair("vehicle.remote_command.pre_climatization.allowed", true),
        Pair("carlocator.vehicle_dashboard.position_status.read", true),
        Pair("vehicle.static.data.read", true)
    )

    /**
     * Any other ordinal, such as 6 or -1, gives null, and both setters then do nothing.
     */
    private fun getPermissionName(permissionsOrdinal: Int): String? {
        return when (permissionsOrdinal) {
            0 -> "vehicle.remote_command.flash_honk.allowed"
            1 -> "vehicle.state.read"
            2 -> "vehicle.remote_command.door_locking.allowed"
            3 -> "vehicle.remote_command.pre_climatization.allowed"
            4 -> "carlocator.vehicle_dashboard.position_status.read"
            5 -> "vehicle.static.data.read"
            else -> null
        }
    }

    private fun toggleEnabledPermission(permissionName: String?) {
        permissionName?.takeIf { it.isNotEmpty() }?.run {
            // A missing key counts as off and so becomes true. For example, ordinal 1 starts true,
            // becomes false, and then drops out of enabledPermissions.
            permissionsList[this] = permissionsList[this] != true
        }
    }

    override suspend fun update() {
        TODO("Not yet implemented")
    }

    override val enabledPermissions: List<String> get() {
        // mutableMapOf keeps insertion order, so the enabled names come out in the order listed
        // above.
        return permissionsList.filter { it.value }.mapNotNull { it.key }
    }

    override fun enabled(name: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateEnabledPermissions(enabledPermissions: (List<String>) -> Unit) {
        // The callback is called synchronously on the caller's thread with the same filtered names
        // that enabledPermissions returns.
        val permissions = permissionsList.filter { it.value }
        val permissionNames = permissions.map { it.key }
        enabledPermissions(
            permissionNames
        )
    }

    override suspend fun setMockedPermission(permissionsOrdinal: Int, toValue: Boolean) {
        // The flag is written only when it differs from toValue. For example, setting ordinal 2 to
        // true while it is already true changes nothing.
        getPermissionName(permissionsOrdinal)?.takeIf {
            permissionsList[it] != toValue
        }?.apply {
            permissionsList[this] = toValue
        }
    }

    override suspend fun toggleEnabledMockedPermission(permissionsOrdinal: Int) {
        val permissionName = getPermissionName(permissionsOrdinal)
        toggleEnabledPermission(permissionName)
    }

    fun setRollingMockedStatesFlag(toRoll: Boolean) {
    }
}
