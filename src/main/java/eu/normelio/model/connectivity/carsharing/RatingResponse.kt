/*
 * Holds a rating result that is Serializable, with both fields defaulting to null.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class RatingResponse (
    val rating: Float? = null,
    val comment: String? = null
): Serializable
