/*
 * Builds the warnings screen model for one vehicle: warning properties for fluids, oil, bulbs,
 * service, the theft alarm and the OTA status, plus a summary card, a sortable list and a
 * dashboard action. The OTA property listens to the car's OTA sub-model and rewrites its own title
 * and description whenever the status, software version or scheduled time changes. Six of the
 * warnings form allWarnings, which feeds both the sorted list and the summary card.
 * updateWarningCard chooses what the card shows, and warningsAction wraps that card in a
 * permission-gated action that recomputes when those six warnings change.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.R
import eu.normelio.module.lynkcotheme.R as lcR
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.BrakeFluidLevel
import eu.normelio.module.myvehicle.model.Bulbs
import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.EmitConfig
import eu.normelio.module.myvehicle.model.EngineCoolantLevel
import eu.normelio.module.myvehicle.model.EngineOilLevel
import eu.normelio.module.myvehicle.model.EngineOilPressure
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.ListUpdatedEvent
import eu.normelio.module.myvehicle.model.OtaStatus
import eu.normelio.module.myvehicle.model.PropertyEvent
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.ServiceStatus
import eu.normelio.module.myvehicle.model.TheftAlarm
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.WasherFluidLevel
import eu.normelio.module.myvehicle.model.listenOnChanges
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.myvehicle.model.property.ListProperty
import eu.normelio.module.myvehicle.model.property.TimeProperty
import eu.normelio.module.myvehicle.model.property.WarningProperty
import eu.normelio.module.myvehicle.model.property.actionProperty
import eu.normelio.module.myvehicle.model.property.warningProperty
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs
import eu.normelio.module.translation.ts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class WarningsModel(modelContext: ModelCarContext) : BaseCarModel(modelContext), TimeStamped {
    override val fragmentType = FragmentType.WARNINGS
    override val updatedTimestamp: TimeProperty = updateTimeStamp()
    override val fetchTypes: List<FetchType> = listOf(FetchType.FetchVehicleShadowAll)

    /**
     * Resolved once at construction and reused as the app bar title.
     */
    val statusAndWarnings = getTs(R.string.mycar_warnings_status_and_warnings)
    /**
     * Each warning property starts at its enum's unknown or unspecified constant.
     */
    val engineOilLevel: WarningProperty = warningProperty(EngineOilLevel.ENGINE_OIL_LEVEL_STATUS_UNKNOWN)
    val engineOilPressure: WarningProperty = warningProperty(EngineOilPressure.ENGINE_OIL_PRESSURE_STATUS_UNKNOWN)
    val engineCoolant: WarningProperty = warningProperty(EngineCoolantLevel.COOLANT_LEVEL_UNSPECIFIED)
    val washerFluid: WarningProperty = warningProperty(WasherFluidLevel.WASHER_FLUID_LEVEL_STATUS_UNKNOWN)
    val brakeFluid: WarningProperty = warningProperty(BrakeFluidLevel.BRAKE_FLUID_LEVEL_UNSPECIFIED)
    /**
     * Bulbs and theftAlarm also pass an ALL_GOOD constant. Neither is in allWarnings, so they
     * affect neither the summary card nor the sorted list.
     */
    val bulbs: WarningProperty = warningProperty(Bulbs.ALL_GOOD, Bulbs.UNKNOWN)
    val serviceStatus: WarningProperty = warningProperty(ServiceStatus.SERVICE_WARNING_STATUS_UNKNOWN)
    val theftAlarm: WarningProperty = warningProperty(TheftAlarm.ALL_GOOD, TheftAlarm.UNKNOWN) { }

    /**
     * Maps the current OTA status to a summary card. Every branch shares the same title and
     * differs only in description, icon and colours. SCHEDULED builds its text as the
     * scheduled-for string, a space, then scheduledTime.time. Any status not listed, such as
     * ALL_GOOD, falls to the grey unknown card, which leaves the last colour argument at its
     * default.
     */
    private fun buildUpdateInfo(): PropertyInfo {
        val software = otaStatus.value
        return when (software) {
            OtaStatus.SCHEDULED -> {
                val updateInfoTitle = getTs(R.string.mycar_ota_software_update)
                val updateInfoDesc = getTs(R.string.mycar_ota_scheduled_for) + " " + modelContext.carModel.otaModel.scheduledTime.time
                PropertyInfo(updateInfoTitle, updateInfoDesc, null, null, lcR.drawable.time, lcR.color.white, lcR.color.white)
            }
            OtaStatus.ONGOING -> {
                val updateInfoTitle = getTs(R.string.mycar_ota_software_update)
                val updateInfoDesc = getTs(R.string.mycar_ota_ongoing)
                PropertyInfo(updateInfoTitle, updateInfoDesc, null, null, lcR.drawable.reload, lcR.color.white, lcR.color.error)
            }
            OtaStatus.FINISHED -> {
                val updateInfoTitle = getTs(R.string.mycar_ota_software_update)
                val updateInfoDesc = getTs(R.string.mycar_ota_completed)
                PropertyInfo(updateInfoTitle, updateInfoDesc, null, null, lcR.drawable.reload, R.color.newTurquoise, lcR.color.white)
            }
            OtaStatus.FAILED -> {
                val updateInfoTitle = getTs(R.string.mycar_ota_software_update)
                val updateInfoDesc = getTs(R.string.mycar_ota_failed)
                PropertyInfo(updateInfoTitle, updateInfoDesc, null, null, lcR.drawable.reload, lcR.color.error, lcR.color.white)
            }
            else ->  {
                val updateInfoTitle = getTs(R.string.mycar_ota_software_update)
                val updateInfoDesc = getTs(R.string.mycar_ota_unknown)
                PropertyInfo(updateInfoTitle, updateInfoDesc, null, null, lcR.drawable.reload, lcR.color.medium_grey)
            }
        }
    }

    /**
     * Replaces otaStatus.info with a copy, so fields not named keep their current values. The
     * title always becomes the car-software string followed by the version in brackets, e.g. a
     * version of 1.2.3 gives "… [1.2.3]". The description is replaced only for SCHEDULED; other
     * statuses keep the current description.
     */
    private fun resolveOtaWarning() {
        otaStatus.also {
            it.info = it.info.copy(
                title = getTs(R.string.mycar_ota_car_software) + " [" + modelContext.carModel.otaModel.softwareVersion.value + "]"
            )
            if (it.value == OtaStatus.SCHEDULED) {
                it.info = it.info.copy(
                    desc = getTs(R.string.mycar_ota_scheduled_for) + " " + modelContext.carModel.otaModel.scheduledTime.time
                )
            }
        }
    }

    /**
     * Starts as ALL_GOOD with that status's own info, and its action opens the warning view when
     * the callback argument is non-null.
     */
    val otaStatus: WarningProperty = object : WarningProperty(OtaStatus.ALL_GOOD, OtaStatus.ALL_GOOD.info, action = { it?.gotoWarningView() }) {
        override fun registerModelListeners(scope: CoroutineScope) {
            modelContext.carModel.otaModel.updateStatus.listen(scope) {
                if (it is ValueEvent) {
                    // The value is stored before resolveOtaWarning runs, so its SCHEDULED check
                    // sees the new status.
                    value = it.value
                    resolveOtaWarning()
                }
            }
            // Version and schedule changes only refresh the text; the status value itself is left
            // as it is.
            modelContext.carModel.otaModel.softwareVersion.listen(scope) {
                if (it is ValueEvent) {
                    resolveOtaWarning()
                }
            }
            modelContext.carModel.otaModel.scheduledTime.listen(scope) {
                if (it is ValueEvent) {
                    resolveOtaWarning()
                }
            }
        }
    }
    /**
     * Holds its own copy of allGoodInfo rather than the shared object.
     */
    val mainState = BooleanProperty("WARNING_STATE", allGoodInfo.copy())

    /**
     * The six warnings that drive the list and the summary card; bulbs, theftAlarm and otaStatus
     * are not included.
     */
    val allWarnings = listOf(
        engineOilLevel,
        engineOilPressure,
        engineCoolant,
        washerFluid,
        brakeFluid,
        serviceStatus,
    )

    /**
     * Creates a new list property on each call. A change in any of the six warnings is passed to
     * onChanged as ListUpdatedEvent(null) rather than as a rebuilt list.
     */
    fun allWarningsList() = object : ListProperty<WarningProperty>(allWarnings) {
        override suspend fun setupFlow(
            scope: CoroutineScope,
            emitConfig: EmitConfig,
            flow: FlowCollector<PropertyEvent<WarningProperty>>
        ) {
            scope.listenOnChanges(*allWarnings.toTypedArray()) {
                onChanged(ListUpdatedEvent(null))
            }
            // As ListProperty's own setup: the current sorted list first, when asked for.
            if (emitConfig.value) flow.emit(ListUpdatedEvent(sortedList))
        }
    }.apply {
        // Set after construction. Because this is a function called later, allWarningsComparator,
        // declared below, is already initialised when it runs.
        comparator = allWarningsComparator
    }

    // Higher priority first; equal priorities are ordered by ascending index
    internal val allWarningsComparator = object : Comparator<WarningProperty> {
        // Example: priorities 3 and 1 give -1, so the first warning sorts ahead. With equal
        // priority 2 and indexes 5 and 2 the result is 1, so index 2 sorts ahead. A null on either
        // side gives 0, which treats the pair as equal.
        override fun compare(o1: WarningProperty?, o2: WarningProperty?): Int {
            if (o1 != null && o2 != null) {
                val value1 = o1.value
                val value2 = o2.value
                return if (value1.priority == value2.priority && value1.index == value2.index) {
                    0
                } else when {
                    value1.priority > value2.priority -> -1
                    value1.priority < value2.priority -> 1
                    // Reached only with equal priorities and different indexes, so >= acts as >.
                    value1.index >= value2.index -> 1
                    else -> -1
                }
            }
            return 0
        }
    }

    /**
     * A getter, so the car name is read afresh on each access.
     */
    override val appBarInfo: AppBarInfo
        get() = AppBarInfo(
            title = statusAndWarnings,
            description = modelContext.carModel.carInfoModel.name.toString()
        )

    override val domain get() = "Warnings"

    /**
     * Checks in order: the missing-data card when all six warnings are in their unknown state,
     * then the OTA card when the status's showOnMain is set, then the count of active warnings.
     * otaStatus.value is cast to OtaStatus for the second check.
     */
    fun updateWarningCard(): PropertyInfo {
        if (allWarnings.all { it.unknownState }) {
            return missingInfo
        } else if ((otaStatus.value as OtaStatus).showOnMain) {
            return buildUpdateInfo()
        } else {
            // One active warning shows its own title and its value's description with the
            // brake-failure icon. Two or more show a count, e.g. 3 formats the warnings string
            // with 3. Zero matches no branch and falls through to allGoodInfo.
            val warnings = allWarnings.filter { it.value.warning }
            when (warnings.size) {
                1 ->
                    return PropertyInfo(
                        title = warnings.first().info.title,
                        desc = warnings.first().value.info.desc,
                        iconId = lcR.drawable.brake_failure,
                        iconColorId = lcR.color.white,
                        titleTextColor = lcR.color.white,
                        subtitleTextColor = lcR.color.error,
                    )
                in 2..Int.MAX_VALUE ->
                    return PropertyInfo(
                        title = R.string.mycar_warnings_warnings.ts(warnings.size),
                        desc = getTs(R.string.mycar_warnings_multiple_warnings),
                        iconId = lcR.drawable.warning,
                        iconColorId = lcR.color.white,
                        titleTextColor = lcR.color.white,
                        subtitleTextColor = lcR.color.error,
                    )
            }
        }
        return allGoodInfo
    }

    fun warningsAction(): ActionProperty<Boolean> = actionProperty {
        // Copied from mainState once, when the action is built.
        value = mainState.value
        key = "${modelContext.vin}_ACTION_WARNINGS"
        action = {
            it?.gotoWarningView()
        }
        // Attaches the remote dashboard read permission with hide set to true.
        addPermission {
            this.permission = Permissions.vehicleRemoteDashboardMobileAppRead
            this.hide = true
        }
        // On a DisabledEvent from mainState, the card info is recomputed immediately.
        uiListenersSetup = { scope ->
            mainState.listen(scope) {
                if (it is DisabledEvent) {
                    this.info = updateWarningCard()
                }
            }
        }

        // Info is recomputed through updateWarningCard when a value changes; only the six
        // properties in allWarnings are listed as sources.
        resolveFromValueChange {
            infoResolvesFrom = { updateWarningCard() }

            dependsOnValueFrom(allWarnings)
        }
    }
}
