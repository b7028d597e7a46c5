/*
 * Statuses the module reports to the core app: notifyStatusToCoreApp puts the action string under
 * the status extra, optionally with extra key-value data.
 */
package eu.normelio.module.notifications

enum class StatusCommand(val action: String) {
    VIN_CHANGED("active_vin_updated"),
    AVAILABLE_VINS_CHANGED("available_vins_updated"),
    CARSHARING_LENDER_SETTINGS_COMPLETED("carsharing_lender_settings_completed"),
    CARSHARING_BORROWER_EVREZA_COMPLETED("carsharing_borrower_evreza_completed"),

    /**
     * Booking and extension outcomes each come as an accepted and declined pair, plus a failed
     * variant of each.
     */
    CARSHARING_BOOKING_ACCEPTED("carsharing_booking_accepted"),
    CARSHARING_BOOKING_ACCEPT_FAILED("carsharing_booking_accept_failed"),
    CARSHARING_BOOKING_DECLINED("carsharing_booking_declined"),
    CARSHARING_BOOKING_DECLINE_FAILED("carsharing_booking_decline_failed"),

    CARSHARING_EXTENSION_ACCEPTED("carsharing_extension_accepted"),
    CARSHARING_EXTENSION_ACCEPT_FAILED("carsharing_extension_accept_failed"),
    CARSHARING_EXTENSION_DECLINED("carsharing_extension_declined"),
    CARSHARING_EXTENSION_DECLINE_FAILED("carsharing_extension_decline_failed")
}
