/*
 * Destinations the module can ask the core app to open: notifyDestinationToCoreApp sends the
 * chosen constant's action string as the destination extra of a broadcast.
 */
package eu.normelio.module.notifications

/**
 * Only action goes into the broadcast, never the constant name, so constants can be renamed freely
 * but editing a string changes the value sent.
 */
enum class DestinationCommand(val action: String) {
    CARSHARING_ACTIVATION_FLOW("carsharing_activation"),
    CARSHARING_PAYMENT_FLOW("carsharing_payment"),
    CARSHARING_CONDITION_REPORT_FLOW("carsharing_condition_report"),
    CARSHARING_CONSENT_PAGE("consent_page"),
    CARSHARING_BANK_ACCOUNT("carsharing_lender_bank_account"),
    CARSHARING_RISK_CHECK_FAILED("carsharing_failed_risk_check"),
    JOURNEY_CAMERA_ONBOARDING_FLOW("journeycamera_onboarding"),

    MYCAR_MEMBERSHIP_DETAILS("mycar_membership_details"),
    MYCAR_EXPLORE_OUR_OFFERS("mycar_explore_our_offers"),
    MYCAR_EXPLORE_OUR_CARS("mycar_explore_our_cars"),
    MYCAR_CAR_DELIVERY("mycar_car_delivery"),
    MYCAR_CAR_SERVICE("mycar_car_service"),
    MYCAR_WIFI_BUY_MORE("mycar_wifi_buy_more"),
    MYCAR_DELEGATED_DRIVER("mycar_delegated_driver"),

    /**
     * Shortcut destinations go through the same broadcast path as the carsharing and mycar ones.
     */
    SHORTCUTS_EXPLORE_OUR_OFFERS("shortcuts_explore_our_offers"),
    SHORTCUTS_BOOK_TEST_DRIVE("shortcuts_book_testdrive"),
    SHORTCUTS_CARSERVICE_WORKSHOP("shortcuts_car_service"),
    SHORTCUTS_TESTDRIVE("shortcuts_testdrive"),
    SHORTCUTS_ONBOARDING_PREPARE_FOR_DELIVERY("shortcuts_onboarding_prepare_for_delivery"),
    SHORTCUTS_ONBOARDING_GET_TO_KNOW_NORMELIO("shortcuts_onboarding_get_to_know_lynk")
}
