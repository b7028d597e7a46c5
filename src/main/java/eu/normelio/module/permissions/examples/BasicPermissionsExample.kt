package eu.normelio.module.permissions.examples

import eu.normelio.module.permissions.api.Permission
import eu.normelio.module.permissions.api.Permissions

/**
 * Nothing calls this class, so the suppression keeps it from being flagged.
 */
@Suppress("unused")
class BasicPermissionsExample {

    fun handleDoorLockingAllowed_Inlined() {
        //Looks the permission up on every call
        val isDoorLockingAllowed = Permissions.vehicleRemoteCommandDoorLockingAllowed.enabled
    }

    ///Requests the permission once and stores it as a reference within the class.
    fun handleDoorLockingAllowed_classMember() {
        //Uses the permission stored in the class
        val isDoorLockingAllowed = doorLockAllowed.enabled
    }

    /**
     * Read once when the instance is built, so later calls reuse this reference.
     */
    private val doorLockAllowed: Permission = Permissions.vehicleRemoteCommandDoorLockingAllowed
}
