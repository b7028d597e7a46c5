/*
 * Holds a server acknowledgement as an acknowledged flag plus a Status outcome.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.response

data class AckResponse(
    val acknowledged: Boolean,
    val status: Status
)
