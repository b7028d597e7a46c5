/*
 * Carries an optional error message and code, each defaulting to null.
 */
package eu.normelio.model.connectivity.carsharing

data class ErrorResponse(
    val message: String? = null,
    val code: String? = null
)
