/*
 * Request body for deactivateKey, naming the key only by keyId.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess.api

data class DeactivateTagRequest(
    val keyId: String,
)
