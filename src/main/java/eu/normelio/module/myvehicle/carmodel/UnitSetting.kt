/*
 * Lists the three unit systems a setting can choose between.
 */
package eu.normelio.module.myvehicle.carmodel

enum class UnitSetting {
    METRIC, IMPERIAL, US
}
