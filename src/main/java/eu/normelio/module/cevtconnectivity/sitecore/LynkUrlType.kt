/*
 * Lists the pages whose URL can be looked up, each with a fixed hyphenated path string.
 * SitecoreCommands.getPageUrl sends a constant's path as the lookup key.
 */
package eu.normelio.module.cevtconnectivity.sitecore

/**
 * Only path is sent in the request. Renaming a constant leaves the request unchanged, but editing
 * path changes which page is requested.
 */
enum class LynkUrlType(val path: String) {
    /**
     * Constants are grouped by prefix: car guide, EC, payment, digital key, car sharing, damage
     * log, test drive and membership.
     */
    CAR_GUIDE_GENERAL("car-guide-general"), CAR_GUIDE_CLIMATE_CONTROL("car-guide-climate-control"), CAR_GUIDE_FUEL_BATTERY("car-guide-fuel-battery"),
    CAR_GUIDE_SOFTWARE_UPDATE("car-guide-software-update"), CAR_GUIDE_RELEASE_NOTES("car-guide-release-notes"), CAR_GUIDE_THEFT_ALARM("car-guide-theft-alarm"), CAR_GUIDE_WARRANTY_INFO(
        "car-guide-warranty-info"
    ),
    CAR_GUIDE_VEHICLE_SLEEP("car-guide-vehicle-sleep"), EC_FAQ("ec-faq"), EC_CONTACT("ec-contact"), EC_CAR_GUIDE("ec-car-guide"), EC_ABOUT("ec-about"), PAYMENT_HISTORY("payment-history"),
    PAYMENT_PAY_IN("payment-pay-in"), PAYMENT_PAY_OUT("payment-pay-out"), DIGITAL_KEY_TAG_BUY("digital-key-tag-buy"), CAR_SHARING_FAQ("car-sharing-faq"), CAR_SHARING_SUPPORT(
        "car-sharing-support"
    ),
    CAR_SHARING_CAR_GUIDE("car-sharing-car-guide"), CAR_SHARING_BANNED("car-sharing-banned"), CAR_SHARING_MARKET_UNAVAILABLE("car-sharing-market-unavailable"), DAMAGE_LOG_INSURANCE(
        "damage-log-insurance"
    ),
    TEST_DRIVE_BOOK("test-drive-book"), MEMBERSHIP_EXPLORE("membership-explore"), MEMBERSHIP_REQUIRED_ITEMS("membership-required-items"), MEMBERSHIP_WEAR_TEAR("membership-wear-tear"), MEMBERSHIP_DETAILS(
        "membership-details"
    )
}
