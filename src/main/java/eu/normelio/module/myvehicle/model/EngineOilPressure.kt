/*
 * Maps each oil pressure status to a WarningState built from a copy of oilPressureInfo with its
 * own description, a priority and a warning flag.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

enum class EngineOilPressure(override val info: PropertyInfo, override val priority: Int, override val warning: Boolean = true): WarningState {
    ENGINE_OIL_PRESSURE_STATUS_NORMAL(oilPressureInfo.copy(desc = getTs(R.string.mycar_warnings_all_good)), 0, false),
    /**
     * LOW is the only warning entry; it also swaps the icon for engine_oil_fault.
     */
    ENGINE_OIL_PRESSURE_STATUS_LOW(oilPressureInfo.copy(desc = getTs(R.string.mycar_warnings_low), iconId = eu.normelio.module.lynkcotheme.R.drawable.engine_oil_fault), 3),
    ENGINE_OIL_PRESSURE_STATUS_UNKNOWN(oilPressureInfo.copy(desc = getTs(R.string.mycar_warnings_unknown), iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey), 0, false);

    /**
     * The setter is private, and nothing in this enum assigns it, so every entry keeps index 0.
     */
    final override var index = 0
        private set
}
