/*
 * Three unit systems a setting may select, with US separate from IMPERIAL.
 */
package eu.normelio.module.map.model

enum class UnitSetting {
    METRIC, IMPERIAL, US
}
