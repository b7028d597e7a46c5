package app.profile

/**
 * The car of a membership: its VIN, the account that holds it and its licence plate.
 */
data class MembershipInfo(
    val vin: String?,
    val accountId: String?,
    val registrationPlate: String?,
)
