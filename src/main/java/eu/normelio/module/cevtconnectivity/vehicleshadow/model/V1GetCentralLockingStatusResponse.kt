/*
 * Holds an optional V1CentralLockingStatus, which is null when the object is built without an
 * argument.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetCentralLockingStatusResponse (
    val central_locking_status: V1CentralLockingStatus? = null
)
