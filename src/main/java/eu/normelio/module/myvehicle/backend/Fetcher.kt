package eu.normelio.module.myvehicle.backend

import eu.normelio.module.myvehicle.CoreCarManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

interface Fetcher : KoinComponent {
    /**
     * Fetches the data from the network and returns either a callback to update models when it's called or null.
     */
    suspend fun fetch(): (() -> Unit)?

    val vin: String
        get() {
            // No backing field, so the VIN is read from CoreCarManager on every access.
            val coreCarManager by inject<CoreCarManager>()
            return coreCarManager.vin.orEmpty()
        }
}
