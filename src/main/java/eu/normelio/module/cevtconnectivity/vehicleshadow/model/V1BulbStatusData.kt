/*
 * Groups bulb states by lamp position into one record whose fields are all nullable V1BulbStatus
 * values.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

/**
 * Every field defaults to null, so any lamp left out when the record is built stays null; equality
 * and copy cover all nineteen fields.
 */
data class V1BulbStatusData(

    val day_running_any: V1BulbStatus? = null,
    val fog_front_any: V1BulbStatus? = null,
    val fog_rear_any: V1BulbStatus? = null,
    val high_beam_any: V1BulbStatus? = null,
    val high_beam_left: V1BulbStatus? = null,
    val high_beam_right: V1BulbStatus? = null,
    val left_turn_any: V1BulbStatus? = null,
    val low_beam_any: V1BulbStatus? = null,
    val low_beam_left: V1BulbStatus? = null,
    val low_beam_right: V1BulbStatus? = null,
    val multiple: V1BulbStatus? = null,
    val position_any: V1BulbStatus? = null,
    val right_turn_any: V1BulbStatus? = null,
    val stop_any: V1BulbStatus? = null,
    val trailer_el_failure: V1BulbStatus? = null,
    val trailer_stop_any: V1BulbStatus? = null,
    val trailer_turn_any: V1BulbStatus? = null,
    val trailer_turn_left_any: V1BulbStatus? = null,
    val trailer_turn_right_any: V1BulbStatus? = null,


)
