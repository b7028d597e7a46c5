/*
 * Wraps a single ExtensionStatus, the only field this request carries.
 */
package eu.normelio.model.connectivity.carsharing

data class ExtensionStatusRequest(
    val status: ExtensionStatus
)
