/*
 * Engine types with display names; values caches the enum's array once.
 */
package eu.normelio.module.myvehicle.carmodel

enum class EngineType(val displayName: String) {
    UNKNOWN("UNKNOWN"),
    HEV("Hybrid Electric Vehicle"),
    PHEV("Plugin Hybrid Electric Vehicle");

    companion object {
        val values: Array<EngineType> = values()
    }
}
