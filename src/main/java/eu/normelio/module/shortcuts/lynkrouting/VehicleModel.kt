/*
 * Lists the models getToKnowVehicleModel accepts; there is only one.
 */
package eu.normelio.module.shortcuts.lynkrouting

enum class VehicleModel {
    LYNK_01
}
