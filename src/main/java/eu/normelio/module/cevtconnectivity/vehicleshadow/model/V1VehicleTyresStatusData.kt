package eu.normelio.module.cevtconnectivity.vehicleshadow.model

/**
 * Groups one optional V1Tyre per wheel position, and any wheel left unset stays null.
 */
data class V1VehicleTyresStatusData(
    val driver_front_tyre: V1Tyre? = null,
    val driver_rear_tyre: V1Tyre? = null,
    val passenger_front_tyre: V1Tyre? = null,
    val passenger_rear_tyre: V1Tyre? = null
)
