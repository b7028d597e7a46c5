/*
 * Wraps the vehicle role entries for a user; the list itself may be null.
 */
package eu.normelio.model.connectivity.userlifecycle

data class ActiveVehiclesByUserResponse(
    val roles: List<ActiveVehicleRoles>? = null
)
