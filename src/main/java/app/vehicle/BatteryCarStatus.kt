/*
 * Turns raw charger readings into what a battery pill shows: a BatteryState, a fill percentage and
 * optional string resources for a label and a value. Each derived property is computed once at
 * construction, in order: the unknown flag first, then the state, then the percentage and resource
 * ids that depend on the state. equals, hashCode and toString cover both the raw inputs and the
 * derived values.
 */
package app.vehicle

import app.home.BatteryState
import com.normelio.prod.normelio_app_android.R
import eu.normelio.model.connectivity.vehicleshadow.ChargerStatusData
import eu.normelio.model.connectivity.vehicleshadow.ChargerStatusData.ChargerConnectionStatus

class BatteryCarStatus(
    val chargeLevel: Float?,
    val chargerStatus: ChargerStatusData.ChargerConnectionStatus?,
    val chargeDistanceRange: Int?,
    val timeToFullyCharged: Int?,
    val batteryLastUpdated: String?
) {
    /**
     * A missing level, status or range, a negative charge level or a negative range makes the
     * state Unknown; timeToFullyCharged and batteryLastUpdated play no part here.
     */
    val isStatusUnknown = chargeLevel == null
            || chargeLevel < 0f
            || chargerStatus == null
            || chargeDistanceRange == null
            || chargeDistanceRange < 0

    val batteryPillStatus = if (isStatusUnknown) {
        BatteryState.Unknown
    } else {
        // The non-null assertion holds because isStatusUnknown already rejected a null level. A
        // missing time to full counts as zero, so level 98.5 with timeToFullyCharged null is fully
        // charged, while 98.5 with 30 is not.
        val isFullyCharged = chargeLevel!! >= 98f
                && (timeToFullyCharged ?: 0) == 0
        // Connected statuses map to Charging or NotCharging unless fully charged; for example
        // CONNECTED_WITH_POWER at 60 gives Charging. Every other status, caught by the else
        // branch, shows the level as a plain percentage.
        when (chargerStatus) {
            ChargerConnectionStatus.POWER_AVAILABLE_BUT_NOT_ACTIVATED -> if (isFullyCharged) {
                BatteryState.FullyCharged
            } else {
                BatteryState.NotCharging
            }
            ChargerConnectionStatus.INIT,
            ChargerConnectionStatus.CONNECTED_WITH_POWER -> if (isFullyCharged) {
                BatteryState.FullyCharged
            } else {
                BatteryState.Charging
            }
            ChargerConnectionStatus.CONNECTED_WITH_OUTPOWER -> {
                BatteryState.NotCharging
            }
            else -> if (chargeLevel <= 17f) {
                BatteryState.LowThresholdPercentage
            } else {
                BatteryState.NormalPercentage
            }
        }
    }

    /**
     * Charging and fully charged pills are drawn full whatever the reported level; the 0f fallback
     * only applies when chargeLevel is null, which here means the Unknown state.
     */
    val batteryPillPercentage = when (batteryPillStatus) {
        BatteryState.Charging, BatteryState.FullyCharged -> 100f
        else -> chargeLevel ?: 0f
    }

    /**
     * States that show a charger status take the status title and the percentage states take the
     * range title; LoadingData is never produced by the state computation above but still maps to
     * no label.
     */
    val detailLabelResId = when (batteryPillStatus) {
        BatteryState.Charging,
        BatteryState.FullyCharged,
        BatteryState.NotCharging,
        BatteryState.Unknown -> R.string.battery_status_title
        BatteryState.LoadingData -> null
        else -> R.string.battery_range_title
    }

    /**
     * Only the four status-style states get a value string; the percentage states and any other
     * state yield null.
     */
    val chargerValueResId = when (batteryPillStatus) {
        BatteryState.Charging -> R.string.battery_status_charging
        BatteryState.FullyCharged -> R.string.battery_status_fully_charged
        BatteryState.NotCharging -> R.string.battery_status_not_charging
        BatteryState.Unknown -> R.string.battery_status_unknown
        else -> null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatteryCarStatus) return false
        return chargeLevel == other.chargeLevel
                && chargerStatus == other.chargerStatus
                && chargeDistanceRange == other.chargeDistanceRange
                && timeToFullyCharged == other.timeToFullyCharged
                && batteryLastUpdated == other.batteryLastUpdated
                && isStatusUnknown == other.isStatusUnknown
                && batteryPillStatus == other.batteryPillStatus
                && batteryPillPercentage.compareTo(other.batteryPillPercentage) == 0
                && detailLabelResId == other.detailLabelResId
                && chargerValueResId == other.chargerValueResId
    }

    /**
     * Combines the same fields as equals with the multiply-by-31 scheme, nulls contributing 0 and
     * the flag contributing 1 or 0.
     */
    override fun hashCode(): Int {
        var result = chargeLevel?.hashCode() ?: 0
        result = 31 * result + (chargerStatus?.hashCode() ?: 0)
        result = 31 * result + (chargeDistanceRange?.hashCode() ?: 0)
        result = 31 * result + (timeToFullyCharged?.hashCode() ?: 0)
        result = 31 * result + (batteryLastUpdated?.hashCode() ?: 0)
        result = 31 * result + (if (isStatusUnknown) 1 else 0)
        result = 31 * result + batteryPillStatus.hashCode()
        result = 31 * result + batteryPillPercentage.hashCode()
        result = 31 * result + (detailLabelResId?.hashCode() ?: 0)
        result = 31 * result + (chargerValueResId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BatteryCarStatus(chargeLevel=" + chargeLevel + ", chargerStatus=" + chargerStatus +
                ", chargeDistanceRange=" + chargeDistanceRange + ", timeToFullyCharged=" + timeToFullyCharged +
                ", batteryLastUpdated=" + batteryLastUpdated + ", isStatusUnknown=" + isStatusUnknown +
                ", batteryPillStatus=" + batteryPillStatus + ", batteryPillPercentage=" + batteryPillPercentage +
                ", detailLabelResId=" + detailLabelResId + ", chargerValueResId=" + chargerValueResId + ")"
}
