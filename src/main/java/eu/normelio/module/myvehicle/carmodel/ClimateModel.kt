/*
 * Defines the climate part of the car model and how its state reaches the UI. ClimateModel holds a
 * swipeable boolean climate property whose remote setter hands off to remoteSetClimate. It also
 * holds a persisted end-time property and prioritised disable reasons that are passed to
 * rulesImpl. For HEV cars the climate value is inferred from usage mode and engine status, while
 * other cars get the value from the backend and only their description is set here. climateAction
 * builds a card whose title, description and colour are recomputed from the climate state, and
 * snapshot maps the climate property into ClimateFragmentUiSnapshot for a fragment.
 */
package eu.normelio.module.myvehicle.carmodel

import androidx.fragment.app.Fragment
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationEvent
import eu.normelio.module.myvehicle.model.OperationSuccess
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.SnapshotHandler
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.handlers.DisableReason
import eu.normelio.module.myvehicle.model.handlers.disableReason
import eu.normelio.module.myvehicle.model.listenOnChanges
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.actionProperty
import eu.normelio.module.myvehicle.model.property.booleanProperty
import eu.normelio.module.myvehicle.model.property.timeProperty
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs
import eu.normelio.module.translation.ts
import eu.normelio.module.vehicle.action.ClimateAction
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

internal fun Boolean.resolveClimateAction(): ClimateAction = if (this) {
    ClimateAction.ON
} else {
    ClimateAction.OFF
}

/**
 * Registers the handler with the fragment right away, so the caller gets a handler that is already
 * wired. Each snapshot reads the value, disabled flag, description and disable-reason text at the
 * moment it is taken.
 */
fun snapshot(
    model: ClimateModel,
    fragment: Fragment,
    updater: (ClimateFragmentUiSnapshot) -> Unit
): SnapshotHandler<ClimateModel, ClimateFragmentUiSnapshot> =
    object : SnapshotHandler<ClimateModel, ClimateFragmentUiSnapshot>(
        model,
        updater
    ) {
        override fun register(fragment: Fragment) {
            // Only the climate property is registered as a dependency, so endTime is not part of
            // this snapshot.
            dependOn(fragment, model.climate)
        }

        override fun snapshot(): ClimateFragmentUiSnapshot {
            return ClimateFragmentUiSnapshot(
                climateOn = model.climate.value,
                disabled = model.climate.disabled,
                descr = model.climate.info.desc,
                disableReason = model.climate.disableReason?.text
            )
        }
    }.also {
        it.register(fragment)
    }

class ClimateModel(
    modelContext: ModelCarContext,
) : BaseCarModel(modelContext), TimeStamped {
    override val fragmentType: FragmentType = FragmentType.CLIMATE

    /**
     * These fetch types are used by remoteSetClimate when it polls for the new climate value.
     */
    override val fetchTypes: List<FetchType> =
        listOf(
            FetchType.VehicleRecord,
            FetchType.FetchVehicleShadowAll,
        )

    override val updatedTimestamp = updateTimeStamp()

    val climate =
        booleanProperty {
            titleId = R.string.mycar_climate_climate_control_on
            iconId = ThemeR.drawable.temperature
            falseTitleId = R.string.mycar_climate_climate_control_off
            falseIconId = ThemeR.drawable.temperature
            uiType = UiType.SWIPE
            // Swipe changes go through remoteSetClimate, which receives the second lambda
            // parameter as its update callback.
            remoteSet = { value, modelLoading ->
                remoteSetClimate(value, modelLoading)
            }
            // The two permission entries are chosen by isHev. Non-HEV cars need the
            // pre-climatization permission and HEV cars need the engine-start permission, matching
            // the command each path sends.
            addPermission {
                active = {
                    !isHev()
                }
                permission = Permissions.vehicleRemoteCommandPreClimatizationAllowed
                hide = true
            }
            addPermission {
                active = {
                    isHev()
                }
                permission = Permissions.vehicleRemoteCommandEngineStartAllowed
                hide = true
            }

            unknownDisableReason =
                disableReason {
                    keyId = R.string.mycar_climate_climate_not_available
                }
            unknownUpdatesDisabled = true
            // The listener reacts to changes of this property, engine status and usage mode, and
            // keeps info.desc consistent with the current state.
            modelListenersSetup = { scope ->
                val usageModeProperty = modelContext.carModel.carInfoModel.usageMode
                val engineStatusProperty = modelContext.carModel.carInfoModel.engineStatus
                scope.listenOnChanges(
                    this,
                    engineStatusProperty,
                    usageModeProperty,
                ) {
                    if (isHev()) {
                        val usageMode = usageModeProperty.value
                        val engineStatus = engineStatusProperty.value
                        // The engine running while the car is inactive means the climate is running
                        val info =
                            when {
                                // For example, INACTIVE with ENGINE_RUNNING sets climate to true
                                // and shows the 15-minute text. Any other known combination sets
                                // it to false.
                                usageMode == UsageMode.INACTIVE &&
                                    engineStatus == EngineStatus.ENGINE_RUNNING -> {
                                    setOrUnknown(true)
                                    getTs(R.string.mycar_climate_runs_for15minutes)
                                }

                                // If either input is unknown, the climate value is set to unknown;
                                // the HEV hint text is shown unless the property is hidden.
                                usageMode == UsageMode.UNKNOWN ||
                                    engineStatus == EngineStatus.NO_ENGINE_INFO -> {
                                    setOrUnknown(null)
                                    if (hide) {
                                        ""
                                    } else {
                                        getTs(R.string.mycar_climate_hev)
                                    }
                                }

                                else -> {
                                    setOrUnknown(false)
                                    if (hide) {
                                        ""
                                    } else {
                                        getTs(R.string.mycar_climate_hev)
                                    }
                                }
                            }
                        // Info is reassigned only when the text changes, so an equal copy is not
                        // written on every event.
                        if (info != this.info.desc) {
                            this.info = this.info.copy(desc = info)
                        }
                    } else {
                        val info =
                            when {
                                // Non-HEV cars only get a description here; their value arrives
                                // from the backend through applyToModel.
                                value -> {
                                    getTs(R.string.mycar_climate_runs_until_temperature_reach_22_degrees_celsius)
                                }

                                else -> {
                                    ""
                                }
                            }
                        if (info != this.info.desc) {
                            this.info = this.info.copy(desc = info)
                        }
                    }
                }
            }
        }

    /**
     * Holds the persisted wall-clock time in milliseconds when the climate is expected to stop. A
     * value of 0 means no end time is set.
     */
    val endTime =
        timeProperty {
            propertyInfo = PropertyInfo()
            persistent = true
            format = "HH:mm"
        }

    /**
     * Priorities are 1 for not plugged in, no power and low fuel, 2 for driving, and 3 for unknown
     * car type; rulesImpl decides how these are applied.
     */
    val disabledNotPluggedIn =
        disableReason {
            keyId = R.string.mycar_climate_car_is_not_plugged_in
            prio = 1
        }

    val disabledPluggedInNoPower =
        disableReason {
            keyId = R.string.mycar_climate_car_is_connected_without_power
            prio = 1
        }

    val disabledCarIsDriving =
        disableReason {
            keyId = R.string.mycar_doors_and_windows_not_available_when_driving
            prio = 2
        }

    val disabledLowOnFuel =
        disableReason {
            keyId = R.string.mycar_climate_car_is_low_on_fuel
            prio = 1
        }

    val disabledUnknownCarType =
        disableReason {
            keyId = R.string.mycar_climate_car_type_unknown
            prio = 3
        }

    override fun rules(
        scope: CoroutineScope,
        markDisable: (property: ModelProperty<*>, reason: DisableReason, disable: Boolean) -> Unit,
    ) = rulesImpl(scope, markDisable)

    /**
     * Each call builds a new action property. An expired end time is cleared first, so the initial
     * info never shows a time that has already passed.
     */
    fun climateAction(): ActionProperty<Boolean> =
        actionProperty {
            updateExpiredClimateEndTime()
            // The key is built per VIN, so each car gets its own action card.
            key = modelContext.vin + "_ACTION_CLIMATE"
            value = climate.value
            uiType = UiType.ATTIC_CARD
            propertyInfo = resolveClimateActionInfo()

            action = {
                it?.gotoClimateControlView()
            }
            addPermission {
                permission = Permissions.vehicleRemoteDashboardMobileAppRead
                hide = true
            }
            uiListenersSetup = { scope ->
                modelContext.carModel.carInfoModel.navigationState.listenOnValueChange(scope) {
                    info = resolveClimateActionInfo()
                }
                climate.listen(scope) {
                    when (it) {
                        is OperationEvent -> {
                            if (it.update is OperationSuccess) {
                                // Nach erfolgreichem Klimastart die Endzeit aktualisieren
                                setClimateEndTime()
                            }
                        }

                        is ValueEvent, is PropertyInfoEvent, is DisabledEvent -> {
                            // Expiring the end time before recomputing makes a running HEV with a
                            // past end time fall back to no description.
                            updateExpiredClimateEndTime()
                            info = resolveClimateActionInfo()
                        }
                        else -> {}
                    }
                }
            }
        }

    companion object {
        const val FETCH_UNTIL_TIMEOUT_SEC = 50
    }

    /**
     * The app bar info is rebuilt on each read, and its action opens the climate legal info view.
     */
    override val appBarInfo: AppBarInfo
        get() =
            AppBarInfo(
                getTs(R.string.mycar_climate_title),
                null,
                ThemeR.drawable.info_24,
                { it?.gotoClimateLegalInfoView() },
            )
    override val domain: String
        get() = "Climate"

    fun isHev() = getCarType().value == CarType.HEV

    // HEV climate runs for 15 minutes, otherwise for 30 minutes
    fun setClimateEndTime() {
        // For example, an HEV gets now + 900000 ms and any other car gets now + 1800000 ms.
        endTime.value = System.currentTimeMillis() + (if (isHev()) 15 else 30) * 60 * 1000
    }

    fun updateExpiredClimateEndTime() {
        val climateEndTime = endTime.value
        // A value of 0 marks that no end time is set and is skipped. Any end time at or before now
        // is reset to 0.
        if (climateEndTime != 0L && climateEndTime <= System.currentTimeMillis()) {
            // Climate is no longer active.
            endTime.value = 0
        }
    }

    /**
     * Picks the card description in order: unknown car type, then disabled, then running, then not
     * running. A running HEV with endTime 0 yields null, while a running non-HEV always shows the
     * 22 °C text.
     */
    private fun resolveDesc(
        carTypeUnknown: Boolean,
        model: ClimateModel,
    ): String? =
        when {
            carTypeUnknown -> {
                getTs(R.string.mycar_not_available)
            }

            model.climate.disabled -> {
                model.climateDisabled
            }

            model.climate.value -> {
                if (model.isHev()) {
                    if (model.endTime.value == 0L) {
                        null
                    } else {
                        R.string.mycar_climate_ends_at.ts(model.endTime.toString())
                    }
                } else {
                    getTs(R.string.mycar_climate_runs_until_22_degrees_celsius)
                }
            }

            else -> {
                model.notRunning
            }
        }

    /**
     * Copies climate.info and overrides the title, description, icon and colour. An unknown car
     * type or navigation state takes precedence: it gives the generic title, a grey icon and sets
     * missingCriticalInfo. Otherwise a climate that is disabled but on gets the generic title with
     * a turquoise icon.
     */
    fun resolveClimateActionInfo(): PropertyInfo {
        val info = climate.info
        val carInfoModel: CarInfoModel by inject()
        val carTypeUnknown =
            getCarType().value == CarType.UNKNOWN ||
                carInfoModel.navigationState.value == NavigationState.UNKNOWN
        val actionInfo =
            info.copy(
                title =
                    when {
                        carTypeUnknown || climate.disabled -> getTs(R.string.mycar_climate_climate_control_title)
                        climate.value -> getTs(R.string.mycar_climate_climate_control_on)
                        else -> getTs(R.string.mycar_climate_climate_control_off)
                    },
                desc = resolveDesc(carTypeUnknown, this),
                iconId = ThemeR.drawable.climate,
                iconColorId =
                    when {
                        carTypeUnknown -> ThemeR.color.medium_grey // Unknown is indicated with grey color
                        climate.value -> ThemeR.color.turquoise
                        else -> ThemeR.color.white
                    },
                missingCriticalInfo = carTypeUnknown,
            )
        return actionInfo
    }

    /**
     * These texts are resolved once when the model is constructed and reused by resolveDesc.
     */
    val notRunning = getTs(R.string.mycar_climate_not_running)
    val climateDisabled = getTs(R.string.mycar_climate_disabled)
}
