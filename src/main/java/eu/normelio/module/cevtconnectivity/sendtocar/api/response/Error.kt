/*
 * Pairs an error code with its message, both as required non-null strings.
 */
package eu.normelio.module.cevtconnectivity.sendtocar.api.response

data class Error(
    val code: String,
    val message: String
)
