/*
 * Defines eight topics, each holding a fixed hyphenated string identifier in value for use outside
 * the enum.
 */
package eu.normelio.module.myvehicle.utils

enum class LynkTopic(val value: String) {
    EXPLORE_CAR("my-cars-explore-car"),
    EXPLORE_OFFERS("my-cars-explore-offers"),
    FUEL_AND_BATTERY("car-guide-fuel-battery"),
    DOORS_AND_WINDOWS("car-guide-doors-windows"),
    GENERAL("car-guide-general"),
    THEFT_ALARM("car-guide-theft-alarm"),
    WARRANTY_INFO("car-guide-warranty-info"),
    TEST_DRIVE("test-drive-book")
}
