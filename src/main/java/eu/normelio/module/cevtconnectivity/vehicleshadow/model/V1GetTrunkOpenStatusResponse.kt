/*
 * Holds an optional V1TrunkOpenStatusValue that defaults to null; as a data class it gets value
 * equality.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetTrunkOpenStatusResponse (
    val trunk_open_status: V1TrunkOpenStatusValue? = null
)
