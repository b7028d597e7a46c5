/*
 * Lists over-the-air update states as warning states, each copying the shared otaInfo with its own
 * translated description, resolved once when the enum initializes. FAILED has top priority 2,
 * SCHEDULED and ONGOING 1. Only ALL_GOOD, FINISHED and UNKNOWN are not warnings, and only ALL_GOOD
 * and UNKNOWN stay off the main view.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.getTs

enum class OtaStatus(
    override val info: PropertyInfo,
    override val priority: Int,
    override val warning: Boolean = true,
    val showOnMain: Boolean = true
) : WarningState {
    ALL_GOOD(otaInfo.copy(desc = getTs(R.string.mycar_warnings_all_good)), 0, false, false),
    SCHEDULED(otaInfo.copy(desc = getTs(R.string.mycar_ota_scheduled)), 1),
    ONGOING(otaInfo.copy(desc = getTs(R.string.mycar_ota_update_ongoing)), 1),
    FINISHED(otaInfo.copy(desc = getTs(R.string.mycar_ota_update_finished)), 0, false),
    FAILED(otaInfo.copy(desc = getTs(R.string.mycar_ota_failed)), 2),
    UNKNOWN(
        otaInfo.copy(
            desc = getTs(R.string.mycar_warnings_unknown),
            iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey
        ),
        0,
        false,
        false
    );

    override val index: Int = 9
}
