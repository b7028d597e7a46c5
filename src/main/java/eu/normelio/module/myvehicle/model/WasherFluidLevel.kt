/*
 * Maps washer fluid status values to WarningState entries, each copying washerFluidInfo with its
 * own description text; only the very-low entry raises a warning and has a nonzero priority.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

enum class WasherFluidLevel(
    override val info: PropertyInfo,
    override val priority: Int,
    override val warning: Boolean = true
) : WarningState {
    WASHER_FLUID_LEVEL_STATUS_NORMAL(
        washerFluidInfo.copy(desc = getTs(R.string.mycar_warnings_all_good)),
        0,
        false
    ),
    WASHER_FLUID_LEVEL_STATUS_VERY_LOW(
        washerFluidInfo.copy(desc = getTs(R.string.mycar_warnings_very_low)),
        1
    ),
    /**
     * Unknown has the same priority and no-warning flag as normal, and differs from it only by its
     * text and a grey icon colour.
     */
    WASHER_FLUID_LEVEL_STATUS_UNKNOWN(
        washerFluidInfo.copy(desc = getTs(R.string.mycar_warnings_unknown), iconColorId = R.color.mediumGrey),
        0,
        false
    );
    override val index : Int = 2
}
