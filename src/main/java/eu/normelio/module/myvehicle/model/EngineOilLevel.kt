/*
 * Maps each engine oil level status to a WarningState built from a copy of engineOilInfo with a
 * status-specific description, plus a priority and a warning flag.
 */
package eu.normelio.module.myvehicle.model

import android.annotation.SuppressLint
import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

@SuppressLint("SyntheticAccessor")
enum class EngineOilLevel(override val info: PropertyInfo, override val priority: Int, override val warning: Boolean = true): WarningState {
    /**
     * NORMAL and UNKNOWN pass warning false with priority 0; the five other entries keep the
     * default true.
     */
    ENGINE_OIL_LEVEL_STATUS_NORMAL(engineOilInfo.copy(desc = getTs(R.string.mycar_warnings_all_good)), 0, false),
    /**
     * The five warning priorities run from 1 to 5: VERY_HIGH 1, HIGH 2, VERY_LOW 3, LOW 4,
     * OIL_SERVICE 5.
     */
    ENGINE_OIL_LEVEL_STATUS_LOW(engineOilInfo.copy(desc = getTs(R.string.mycar_warnings_low)), 4),
    ENGINE_OIL_LEVEL_STATUS_VERY_LOW(engineOilInfo.copy(desc = getTs(R.string.mycar_warnings_very_low)), 3),
    ENGINE_OIL_LEVEL_STATUS_HIGH(engineOilInfo.copy(desc = getTs(R.string.mycar_warnings_high)), 2),
    ENGINE_OIL_LEVEL_STATUS_VERY_HIGH(engineOilInfo.copy(desc = getTs(R.string.mycar_warnings_very_high)), 1),
    ENGINE_OIL_LEVEL_STATUS_OIL_SERVICE(engineOilInfo.copy(desc = getTs(R.string.mycar_warnings_oil_service)), 5),
    /**
     * UNKNOWN also overrides the icon colour with medium grey.
     */
    ENGINE_OIL_LEVEL_STATUS_UNKNOWN(engineOilInfo.copy(desc = getTs(R.string.mycar_warnings_unknown), iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey), 0, false);

    /**
     * Every entry reports the same index, 4.
     */
    override val index = 4
}
