/*
 * One user's role on one vehicle, with every field optional.
 */
package eu.normelio.model.connectivity.userlifecycle

data class ActiveVehicleRoles(
    val role: String? = null,
    val vin: String? = null,
    val role_id: String? = null
)
