package eu.normelio.module.notifications

/**
 * Constant status strings for the GEMS internal notifier: a login and logout pair, then completed
 * or failed outcomes of carsharing activation and condition report.
 */
object Gems_internal_notifier_status {
    // Statuses carried by the GEMS internal notifier
    const val STATUS_LOG_OUT_AND_CLEAR_DATA = "log_out_and_clear_data"
    const val STATUS_LOG_IN = "log_in"
    const val CARSHARING_ACTIVATION_COMPLETED = "carsharing_activation_completed"
    const val CARSHARING_CONDITION_REPORT_COMPLETED = "carsharing_condition_report_completed"
    const val CARSHARING_ACTIVATION_FAILED = "carsharing_activation_failed"
    const val CARSHARING_CONDITION_REPORT_FAILED = "carsharing_condition_report_failed"
}
