package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.translation.getTs

/** Whether the car is being driven, as told by its usage mode, and what the car info shows for it. */
enum class NavigationState(val info: PropertyInfo) {
    DRIVING(PropertyInfo(getTs(R.string.mycar_car_state_driving), iconId = eu.normelio.module.lynkcotheme.R.drawable.car_front)),
    PARKED(PropertyInfo(getTs(R.string.mycar_car_state_parked), iconId = eu.normelio.module.lynkcotheme.R.drawable.parking)),
    UNKNOWN(
        PropertyInfo(
            getTs(R.string.mycar_car_state_location_not_available),
            iconId = eu.normelio.module.lynkcotheme.R.drawable.parking,
            iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey
        )
    );

    companion object {
        /** Only the DRIVING usage mode is driving; any other known mode is parked. */
        fun valueOf(usageMode: UsageMode): NavigationState = when (usageMode) {
            UsageMode.DRIVING -> DRIVING
            UsageMode.UNKNOWN -> UNKNOWN
            else -> PARKED
        }
    }
}
