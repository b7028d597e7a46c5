/*
 * Contract for remembering a pending assign or remove state per key and vehicle, resolved against
 * a later booking status.
 */
package eu.normelio.module.digitalkeyutil

import eu.normelio.model.connectivity.digitalaccess.MasterKeyBookingStatus

interface EvreZaOverrideStateCache {
    enum class State {
        ASSIGNING,
        REMOVING,
        NO_DATA,
    }

    fun setAsState(keyId: String, vin: String, state: State)

    fun checkState(keyId: String, vin: String?, newState: MasterKeyBookingStatus?): State
}
