/*
 * Lists the warning states for vehicle and trailer lighting, each made from a copy of the shared
 * bulbsInfo with its own translated title. A faulty single bulb or trailer fault has priority 1,
 * multiple faulty bulbs have 2, and the all-good and unknown states have 0 with the warning flag
 * off. Every other entry keeps the default warning of true.
 */
package eu.normelio.module.myvehicle.model

import android.annotation.SuppressLint
import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

@SuppressLint("SyntheticAccessor")
enum class Bulbs(
    override val info: PropertyInfo,
    override val priority: Int,
    override val warning: Boolean = true,
) : WarningState {
    /**
     * getTs runs while the enum class initializes, so each title is fixed at the first use of
     * Bulbs.
     */
    ALL_GOOD(bulbsInfo.copy(title = R.string.mycar_warnings_all_good.getTs()), 0, false),
    LEFT_TURN(bulbsInfo.copy(title = R.string.mycar_warnings_left_turn_bulb_faulty.getTs()), 1),
    RIGHT_TURN(bulbsInfo.copy(title = R.string.mycar_warnings_right_turn_bulb_faulty.getTs()), 1),
    LOW_BEAM(bulbsInfo.copy(title = R.string.mycar_warnings_low_beam_bulb_faulty.getTs()), 1),
    LOW_BEAM_LEFT(bulbsInfo.copy(title = R.string.mycar_warnings_low_beam_left_bulb_faulty.getTs()), 1),
    LOW_BEAM_RIGHT(bulbsInfo.copy(title = R.string.mycar_warnings_low_beam_right_bulb_faulty.getTs()), 1),
    HIGH_BEAM(bulbsInfo.copy(title = R.string.mycar_warnings_high_beam_bulb_faulty.getTs()), 1),
    HIGH_BEAM_LEFT(bulbsInfo.copy(title = R.string.mycar_warnings_high_beam_left_bulb_faulty.getTs()), 1),
    HIGH_BEAM_RIGHT(bulbsInfo.copy(title = R.string.mycar_warnings_high_beam_right_bulb_faulty.getTs()), 1),
    FOG_FRONT(bulbsInfo.copy(title = R.string.mycar_warnings_fog_front_bulb_faulty.getTs()), 1),
    FOG_REAR(bulbsInfo.copy(title = R.string.mycar_warnings_fog_rear_bulb_faulty.getTs()), 1),
    STOP(bulbsInfo.copy(title = R.string.mycar_warnings_stop_bulb_faulty.getTs()), 1),
    POSITION(bulbsInfo.copy(title = R.string.mycar_warnings_position_bulb_faulty.getTs()), 1),
    DAY_RUNNING(bulbsInfo.copy(title = R.string.mycar_warnings_day_running_bulb_faulty.getTs()), 1),
    TRAILER_TURN(bulbsInfo.copy(title = R.string.mycar_warnings_trailer_turn_bulb_faulty.getTs()), 1),
    TRAILER_TURN_LEFT(bulbsInfo.copy(title = R.string.mycar_warnings_trailer_turn_left_bulb_faulty.getTs()), 1),
    TRAILER_TURN_RIGHT(bulbsInfo.copy(title = R.string.mycar_warnings_trailer_turn_right_bulb_faulty.getTs()), 1),
    TRAILER_STOP(bulbsInfo.copy(title = R.string.mycar_warnings_trailer_stop_bulb_faulty.getTs()), 1),
    TRAILER_ELECTRICITY(bulbsInfo.copy(title = R.string.mycar_warnings_trailer_electricity_failure.getTs()), 1),
    /**
     * The only entry with priority 2, ranking above any single faulty bulb.
     */
    MULTIPLE_BULBS(bulbsInfo.copy(title = R.string.mycar_warnings_multiple_bulbs_faulty.getTs()), 2),
    /**
     * The only entry that also overrides the icon color, to medium grey; every other entry keeps
     * the color from bulbsInfo.
     */
    UNKNOWN(
        bulbsInfo.copy(
            title = R.string.mycar_warnings_unknown.getTs(),
            iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey,
        ),
        0,
        false,
    ),
    ;

    /**
     * Declared in the class body, so every entry shares the same value, 6.
     */
    override val index: Int = 6
}
