/*
 * Enumerates ten menu entries in declaration order, ending with LOGOUT.
 */
package app.ui.click

enum class AccountMenuItem {
    MEMBERSHIP_DETAILS, PAYMENT, DIGITAL_KEYS, JOURNEY_CAMERA,
    DRIVING_LOG, COMMUNICATION_PREFERENCES, DATA_PRIVACY,
    HELP_SUPPORT, ABOUT, LOGOUT
}
