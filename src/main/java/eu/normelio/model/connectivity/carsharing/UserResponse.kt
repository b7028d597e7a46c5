/*
 * Holds a Serializable user profile whose name, picture and rating are never null.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class UserResponse(
    val firstName: String,
    val profilePicture: String,
    val rating: Float
): Serializable
