/*
 * Mutable holder for one optional central locking value, null when unset.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1CentralLockingStatus(

    var central_locking_status_value: V1CentralLockingStatusValue? = null
)
