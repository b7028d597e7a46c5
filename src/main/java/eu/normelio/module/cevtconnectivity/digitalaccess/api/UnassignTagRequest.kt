/*
 * Body for unassignKeyTag, naming the key by gid and keyId.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess.api

data class UnassignTagRequest(
    val gid: String,
    val keyId: String,
)
