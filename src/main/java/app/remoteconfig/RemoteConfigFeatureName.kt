/*
 * Maps each known feature to the string key used in remote config and in the saved cache. UNKNOWN
 * catches every key with no matching entry. Several constant names differ from their keys, as with
 * CHAT_ENABLED and p2p_chat_enabled, so lookups must use the key string.
 */
package app.remoteconfig

enum class RemoteConfigFeatureName(private val key: String) {
    END_MEMBERSHIP_ISSUE_REPORT("end_membership_issue_report_enabled"),
    ISSUE_REPORT_ENABLED("issue_report_enabled"),
    MEMBERSHIP_ENABLED("membership_enabled"),
    APP_VERSION_SOFT_DEPRECATED("app_version_soft_deprecated"),
    APP_VERSION_DEPRECATED("app_version_deprecated"),
    DRIVING_LOG_ENABLED("driving_log_enabled"),
    CAR_SHARING_BETA_BRANDING_ENABLED("car_sharing_beta_branding_enabled"),
    CAR_SHARING_BOOKING_ENABLED("car_sharing_booking_allowed"),
    DELEGATED_DRIVER_ENABLED("delegated_driver_enabled"),
    NEW_MY_PAGES_ENABLED("new_my_pages_enabled"),
    CAR_SHARING_NEW_LENDER_WIZARD_ENABLED("car_sharing_new_lender_wizard_enabled"),
    CAR_SHARING_INSURANCE_ENABLED("car_sharing_insurance_enabled"),
    CAR_SHARING_NEW_BORROWER_WIZARD_ENABLED("car_sharing_new_borrower_wizard_enabled"),
    CAR_SHARING_OLD_BORROWER_NEW_PAYMENT_ENABLED("car_sharing_old_borrower_new_payment_enabled"),
    JOURNEY_CAMERA_CLOUD_ENABLED("journey_camera_cloud_enabled"),
    NEW_RISK_CHECK_ENABLED("new_risk_check_enabled"),
    CAR_SHARING_LENDER_SSN_ENABLED("car_sharing_ssn_lender_enabled"),
    SERVICE_FEES_ENABLED("service_fees_enabled"),
    CAR_SHARING_SSN_BORROWER_ENABLED("car_sharing_ssn_borrower_enabled"),
    WORKSHOP_LOCATOR_ENABLED("workshop_locator_enabled"),
    CHAT_ENABLED("p2p_chat_enabled"),
    SENDBIRD_APP_ID("sendbird_app_id"),
    UNKNOWN("unknown");

    fun getKey() = key
    companion object {
        /**
         * Scans all entries and compares exactly, so fromKey("p2p_chat_enabled") gives
         * CHAT_ENABLED while fromKey("chat") or a different-case key gives UNKNOWN.
         */
        fun fromKey(key: String): RemoteConfigFeatureName =
            values().find{ it.getKey() == key } ?: UNKNOWN
    }
}
