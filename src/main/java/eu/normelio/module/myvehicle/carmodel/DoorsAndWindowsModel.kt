package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.digitalaccess.MasterKeyBookingStatus

/**
 * PROVISIONED_UPDATING maps to UNASSIGNING; any status not listed becomes UNDEFINED.
 */
fun MasterKeyBookingStatus.toPakProvisionStatus(): PakProvisionStatus {
    return when (this) {
        MasterKeyBookingStatus.PENDING -> PakProvisionStatus.PENDING
        MasterKeyBookingStatus.PROVISIONED -> PakProvisionStatus.PROVISIONED
        MasterKeyBookingStatus.PROVISIONED_UPDATING -> PakProvisionStatus.UNASSIGNING
        else -> PakProvisionStatus.UNDEFINED
    }
}
