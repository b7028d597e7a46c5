package eu.normelio.module.permissions.examples

import androidx.lifecycle.LiveData
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.permissions.api.permission
import eu.normelio.module.permissions.api.permissionsService

/**
 * Nothing calls this class, so the suppression keeps it from being flagged.
 */
@Suppress("unused")
class AdvancedPermissionsExample {

    /**
     * Both lookup styles go through permissionsService, so Koin must be started before this runs.
     */
    fun example() {

        //Query a permission by its key through the service
        val classFiled = permissionsService.enabled("MyKeyPermisson")

        //You can hold a reference to the permission object to make it easier to access its livedata on request
        val permission = "MyKeyPermisson".permission()

        //Now you are able to request the live data for this field
        val liveData: LiveData<Boolean> = permission.liveData
        liveData
            .observeForever {
                println("it = $it")
            }

        //Predefined permissions are available from Permissions
        val climatization = Permissions.vehicleRemoteCommandPreClimatizationAllowed.enabled
        Permissions.vehicleRemoteCommandPreClimatizationAllowed.liveData
            .observeForever {
                println("it = $it")
            }


    }
}
