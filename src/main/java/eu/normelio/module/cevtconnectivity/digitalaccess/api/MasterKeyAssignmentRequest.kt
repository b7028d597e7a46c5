/*
 * Body shared by assignMasterKey and unassignMasterKey, identifying the gid, vin and key.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess.api

data class MasterKeyAssignmentRequest(
    val gid: String,
    val vin: String,
    val keyId: String,
)
