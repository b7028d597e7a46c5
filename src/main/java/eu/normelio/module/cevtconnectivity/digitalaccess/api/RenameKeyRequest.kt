/*
 * Body for renameKey, giving the key keyId the new name.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess.api

data class RenameKeyRequest(
    val keyId: String,
    val name: String,
)
