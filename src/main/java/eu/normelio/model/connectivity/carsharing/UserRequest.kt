/*
 * Holds a user profile update; both fields default to null, so either can be given alone.
 */
package eu.normelio.model.connectivity.carsharing

data class UserRequest(
    val firstName: String? = null,
    val profilePicture: String? = null
)
