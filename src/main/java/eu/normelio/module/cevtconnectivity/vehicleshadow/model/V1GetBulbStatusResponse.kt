/*
 * Wraps one required V1BulbStatusData; as a data class it gets value equality and copy.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetBulbStatusResponse(
    val bulb_status: V1BulbStatusData,
)
