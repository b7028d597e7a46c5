/*
 * Models a key's provisioning state with two flags, checked and transitionalState, and maps the
 * external booking status onto it.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.digitalaccess.MasterKeyBookingStatus

enum class KeyState(val checked: Boolean, val transitionalState: Boolean) {
    NOT_APPLICABLE(false, false),
    PROVISIONED(true, false),
    UPDATE_ERROR(true, false),
    PENDING(true, true),
    PENDING_REMOVAL(false, true),
    INACTIVE(false, false),
    ;

    companion object {
        /**
         * Null and any unlisted status fall to INACTIVE. CREATED and PENDING both map to PENDING,
         * and PROVISIONED_UPDATING maps to PENDING_REMOVAL.
         */
        fun fromExternalType(masterKeyBookingStatus: MasterKeyBookingStatus?): KeyState {
            return when (masterKeyBookingStatus) {
                MasterKeyBookingStatus.PROVISIONED -> PROVISIONED
                MasterKeyBookingStatus.PROVISIONED_UPDATE_ERROR -> UPDATE_ERROR
                MasterKeyBookingStatus.CREATED, MasterKeyBookingStatus.PENDING -> PENDING
                MasterKeyBookingStatus.PROVISIONED_UPDATING -> PENDING_REMOVAL
                else -> INACTIVE
            }
        }
    }
}
