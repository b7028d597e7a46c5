package eu.normelio.model.connectivity.digitalaccess

/**
 * Master key info
 * @param vin vin
 * @param masterKeyBookingStatus current status of master key
 */
data class MasterKeyInfo(
    val vin: String,
    var masterKeyBookingStatus: MasterKeyBookingStatus
)
