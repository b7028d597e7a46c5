/*
 * Lists the tire pressure states as WarningState values, each copying tirePressureInfo and
 * changing only the translated description. The four wheel constants are warnings at priority 2.
 * ALL_GOOD and UNKNOWN sit at priority 0 with warning false.
 */
package eu.normelio.module.myvehicle.model

import android.annotation.SuppressLint
import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

@SuppressLint("SyntheticAccessor")
enum class TirePressure(override val info: PropertyInfo, override val priority: Int, override val warning: Boolean = true) : WarningState {
    ALL_GOOD(tirePressureInfo.copy(desc = getTs(R.string.mycar_warnings_all_good)), 0, false),
    /**
     * Each wheel has its own constant, so one value names exactly one wheel.
     */
    FRONT_RIGHT(tirePressureInfo.copy(desc = getTs(R.string.mycar_warnings_front_right_tire_pressure_warning)), 2),
    FRONT_LEFT(tirePressureInfo.copy(desc = getTs(R.string.mycar_warnings_front_left_tire_pressure_warning)), 2),
    REAR_RIGHT(tirePressureInfo.copy(desc = getTs(R.string.mycar_warnings_rear_right_tire_pressure_warning)), 2),
    REAR_LEFT(tirePressureInfo.copy(desc = getTs(R.string.mycar_warnings_rear_left_tire_pressure_warning)), 2),
    /**
     * Only UNKNOWN overrides the icon color, showing grey instead of white.
     */
    UNKNOWN(tirePressureInfo.copy(desc = getTs(R.string.mycar_warnings_unknown), iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey), 0, false);

    override val index = 5
}
