/*
 * Lists the theft alarm states, each a copy of the shared theftAlarmInfo with its own translated
 * description; only ACTIVATED counts as a warning, at priority 6.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

enum class TheftAlarm(override val info: PropertyInfo, override val priority: Int, override val warning: Boolean = true) : WarningState {
    ALL_GOOD(theftAlarmInfo.copy(desc = getTs(R.string.mycar_warnings_all_good)), 0, false),
    ACTIVATED(theftAlarmInfo.copy(desc = getTs(R.string.mycar_warnings_activated)), 6),
    /**
     * UNKNOWN alone swaps the white icon for grey and, like ALL_GOOD, is not a warning.
     */
    UNKNOWN(theftAlarmInfo.copy(desc = getTs(R.string.mycar_warnings_unknown), iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey), 0, false);

    override val index = 7
}
