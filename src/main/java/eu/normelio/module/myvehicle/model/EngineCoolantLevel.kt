/*
 * Maps each coolant level to a WarningState holding a copy of coolantLevelInfo with its own
 * description, a priority and a warning flag.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

enum class EngineCoolantLevel(override val info: PropertyInfo, override val priority: Int, override val warning: Boolean = true): WarningState {
    COOLANT_LEVEL_NORMAL(coolantLevelInfo.copy(desc = getTs(R.string.mycar_warnings_all_good)), 0, false),
    COOLANT_LEVEL_VERY_LOW(coolantLevelInfo.copy(desc = getTs(R.string.mycar_warnings_very_low)), 1),
    /**
     * UNSPECIFIED also recolours the icon medium grey.
     */
    COOLANT_LEVEL_UNSPECIFIED(coolantLevelInfo.copy(desc = getTs(R.string.mycar_warnings_unknown), iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey), 0, false);

    /**
     * Every entry shares index 1, and only VERY_LOW warns, with priority 1.
     */
    override val index = 1
}
