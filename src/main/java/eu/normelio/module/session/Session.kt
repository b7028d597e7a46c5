/*
 * Holds the vehicle and user profiles for the whole app, and clears the persisted storage they
 * share.
 */
package eu.normelio.module.session

import eu.normelio.module.session.storage.SimpleStorage
import eu.normelio.module.session.userprofile.UserData
import eu.normelio.module.session.vehicleprofile.VehicleData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object Session : KoinComponent {
    val vehicleProfile = VehicleData()
    val userProfile = UserData()

    fun clear() {
        // Resolved from Koin on each call, so sessionKoinModule must be loaded before clear runs.
        val storage: SimpleStorage by inject()
        storage.clear()
    }
}
