package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

/**
 * The constants carry the names of the car's brake fluid level status. LOW and VERY_LOW are
 * warnings, VERY_LOW the more urgent one.
 */
enum class BrakeFluidLevel(override val info: PropertyInfo, override val priority: Int, override val warning: Boolean = true): WarningState {
    BRAKE_FLUID_LEVEL_NORMAL(brakeFluidInfo.copy(desc = getTs(R.string.mycar_warnings_all_good)), 0, false),
    BRAKE_FLUID_LEVEL_LOW(brakeFluidInfo.copy(desc = getTs(R.string.mycar_warnings_low)), 1),
    BRAKE_FLUID_LEVEL_VERY_LOW(brakeFluidInfo.copy(desc = getTs(R.string.mycar_warnings_very_low)), 2),
    BRAKE_FLUID_LEVEL_UNSPECIFIED(brakeFluidInfo.copy(desc = getTs(R.string.mycar_warnings_unknown), iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey), 0, false);

    override val index = 3
}
