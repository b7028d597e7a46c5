/*
 * Fixed set of climate actions; ON and OFF are the only values.
 */
package eu.normelio.module.vehicle.action

enum class ClimateAction {
    ON,
    OFF,
}
