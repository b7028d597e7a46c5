/*
 * Enumerates service warning states for WarningState; each entry copies defaultServiceStatusInfo
 * with its own translated description and adds a priority and a warning flag.
 */
package eu.normelio.module.myvehicle.model

import android.annotation.SuppressLint
import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

@SuppressLint("SyntheticAccessor")
enum class ServiceStatus(override val info: PropertyInfo,
                         override val priority: Int,
                         override val warning: Boolean = true) : WarningState {
    /**
     * Priority rises with urgency: 0 for normal and unknown, 1 for almost time and time for
     * service, 2 for exceeded.
     */
    SERVICE_WARNING_STATUS_NORMAL(
        info = defaultServiceStatusInfo.copy(desc = R.string.mycar_warnings_all_good.getTs()),
        priority = 0,
        warning = false
    ),
    SERVICE_WARNING_STATUS_ALMOST_TIME(
        info = defaultServiceStatusInfo.copy(desc = R.string.mycar_warnings_almost_time_for_service.getTs()),
        priority = 1,
    ),
    SERVICE_WARNING_STATUS_TIME_FOR_SVC(
        info = defaultServiceStatusInfo.copy(desc = R.string.mycar_warnings_time_for_service.getTs()),
        priority = 1
    ),
    SERVICE_WARNING_STATUS_TIME_EXCEEDED(
        info = defaultServiceStatusInfo.copy(desc = R.string.mycar_warnings_overdue_for_service.getTs()),
        priority = 2
    ),
    /**
     * Only unknown also replaces the icon color with medium grey, and like normal it is not a
     * warning.
     */
    SERVICE_WARNING_STATUS_UNKNOWN(
        info = defaultServiceStatusInfo.copy(desc = R.string.mycar_warnings_unknown.getTs(), iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey),
        priority = 0,
        warning = false
    );

    override val index: Int = 8
}
