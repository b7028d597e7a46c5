/*
 * Wires the climate disable rules: each rule calls markDisable with the climate property, a reason
 * and a computed condition, so several reasons can hold at once. After the OTA rule, the car-type
 * callback adds the unknown-type reason and a listener for that type, while the navigation-state
 * listener applies whatever the type.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.handlers.DisableReason
import eu.normelio.module.myvehicle.model.listenOnValueChanges
import kotlinx.coroutines.CoroutineScope

fun ClimateModel.rulesImpl(scope: CoroutineScope, markDisable: (ModelProperty<*>, DisableReason, Boolean) -> Unit) {
    fun climateNotActive() = climate.value.not()

    otaRule(modelContext, climate, scope, markDisable)

    modelContext.carModel.invokeOnCarType(scope) {
        markDisable(climate, disabledUnknownCarType, it == CarType.UNKNOWN)

        when (it) {
            CarType.PHEV -> {
                // Also listens to climate, so both plug reasons get false while climate is on; for
                // example, climate off with DISCONNECTED passes true only for
                // disabledNotPluggedIn.
                scope.listenOnValueChanges(modelContext.carModel.fuelAndBatteryModel.chargerConnection, climate) {
                    val connection = modelContext.carModel.fuelAndBatteryModel.chargerConnection.value
                    markDisable(climate, disabledNotPluggedIn, climateNotActive() && connection == FuelAndBatteryModel.ChargerConnection.DISCONNECTED)
                    markDisable(climate, disabledPluggedInNoPower, climateNotActive() && connection == FuelAndBatteryModel.ChargerConnection.CONNECTED_WITHOUT_POWER)
                }
            }
            CarType.HEV -> {
                scope.listenOnValueChanges(modelContext.carModel.fuelAndBatteryModel.lowOnFuel) {
                    // Unlike the PHEV rules, this does not depend on whether climate is on.
                    markDisable(climate, disabledLowOnFuel, modelContext.carModel.fuelAndBatteryModel.lowOnFuel.value)
                }
            }
            else -> {
                // nothing to do
            }
        }
    }
    with(modelContext.carModel.carInfoModel) {
        scope.listenOnValueChanges(navigationState) {
            markDisable(climate, disabledCarIsDriving, navigationState.value == NavigationState.DRIVING)
            markDisable(climate, disabledUnknownCarState, navigationState.value == NavigationState.UNKNOWN)
        }
    }
}
