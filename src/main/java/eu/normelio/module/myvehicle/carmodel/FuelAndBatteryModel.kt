/*
 * Holds the fuel and battery properties of one car and derives display values from them. The
 * backend applyToModel functions fill the raw properties. resolveFuel turns liters into a tank
 * percentage, and batteryState recomputes itself from range, charger connection, charging and full
 * charge. resolveAttic builds the summary tile info that fuelAndBatteryAction shows and refreshes.
 * The snapshot extension packages the current values for a fragment and registers which property
 * changes it needs.
 */
package eu.normelio.module.myvehicle.carmodel

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.SnapshotHandler
import eu.normelio.module.myvehicle.model.keyOfTitle
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.EnumBuilder
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.property.IntProperty
import eu.normelio.module.myvehicle.model.property.TimeProperty
import eu.normelio.module.myvehicle.model.property.actionProperty
import eu.normelio.module.myvehicle.model.property.booleanProperty
import eu.normelio.module.myvehicle.model.property.doubleProperty
import eu.normelio.module.myvehicle.model.property.intProperty
import eu.normelio.module.myvehicle.model.property.stringProperty
import eu.normelio.module.myvehicle.utils.LynkTopic
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs
import kotlin.math.roundToInt

/**
 * Keys the property by its title and, by default, renders it as the title followed by the value
 * and a percent sign; fuelLevel and batteryChargeLevel override this to show only the value and
 * percent sign.
 */
fun percentagePropertyWithTitle(title: CharSequence, iconId: Int = -1, @ColorRes iconColorId: Int = -1): IntProperty {
    return IntProperty(
            key = keyOfTitle(title),
            info = PropertyInfo(title,
                    iconId = iconId,
                    iconColorId = iconColorId),
            stringAdapter = { value, property ->
                "${property.info.title} $value%"
            }
    )
}

/**
 * The handler registers with the fragment immediately through apply, so callers get an already
 * registered handler.
 */
fun FuelAndBatteryModel.snapshot(fragment: Fragment, updater: (FuelAndBatteryFragmentUiSnapshot) -> Unit) =
        object : SnapshotHandler<FuelAndBatteryModel, FuelAndBatteryFragmentUiSnapshot>(this, updater) {

            // The message is the property's string form, and hidden mirrors the property's hide
            // flag.
            fun percentageInfoOf(intProperty: IntProperty) = FuelAndBatteryFragmentUiSnapshot.PercentageInfo(intProperty.value, intProperty.toString(), intProperty.hide)

            // Lists the properties whose changes, through dependOn, concern this fragment.
            override fun register(fragment: Fragment) {
                model.run {
                    dependOn(fragment,
                            timeToFullyChargedMinutes,
                            charging,
                            fuelLevel,
                            batteryChargeLevel,
                            totalRange,
                            batteryState)
                }
            }

            // lowFuelOrRange is true when either the fuel percentage or the fuel range is at or
            // below its threshold.
            override fun snapshot() = FuelAndBatteryFragmentUiSnapshot(
                    timeToFullyChargedMinutes = this@snapshot.timeToFullyChargedMinutes.valueNullOnUnknown,
                    fuel = percentageInfoOf(this@snapshot.fuelLevel),
                    battery = percentageInfoOf(this@snapshot.batteryChargeLevel),
                    batteryState = this@snapshot.batteryState.value!!,
                    lowFuelOrRange = this@snapshot.isLowFuel || this@snapshot.isLowFuelRange)


        }.apply { register(fragment) }

class FuelAndBatteryModel(
    modelContext: ModelCarContext
) : BaseCarModel(modelContext), TimeStamped {


    override val fragmentType: FragmentType = FragmentType.FUEL_AND_BATTERY

    override val updatedTimestamp: TimeProperty = updateTimeStamp()

    /**
     * The translated not-available text, used as the unknown value of averageFuelUnit.
     */
    val NA = getTs(R.string.mycar_fuel_and_battery_n_a)

    override val fetchTypes = listOf(
        FetchType.VehicleRecord,
        FetchType.FetchVehicleShadowAll
    )

    /**
     * An unknown total range is stored as -1 and shown as an empty string; a known one is shown
     * as, for example, "470 km". Its unknown state also decides whether batteryState and the tile
     * are resolved at all.
     */
    val totalRange = intProperty {
        unknownValue = -1
        titleId = R.string.mycar_fuel_and_battery_range
        stringAdapter = { value, property ->
            if (property.unknownState) {
                ""
            } else {
                "$value km"
            }
        }
    }

    val electricRange = intProperty { }
    val fuelRange = intProperty { }

    enum class ChargerConnection {
        UNKNOWN,
        INIT,
        FAULT,
        DISCONNECTED,
        CONNECTED_WITHOUT_POWER,
        POWER_AVAILABLE_BUT_NOT_ACTIVATED,
        CONNECTED_WITH_POWER;

        /**
         * Counts the three connected states, and also INIT and FAULT, as plugged in; only UNKNOWN
         * and DISCONNECTED count as not plugged in.
         */
        val isPluggedIn: Boolean
            get() = when(this) {
                CONNECTED_WITHOUT_POWER,
                POWER_AVAILABLE_BUT_NOT_ACTIVATED,
                CONNECTED_WITH_POWER -> true
                INIT,
                FAULT -> true
                else -> false
            }
    }

    val chargerConnection: EnumProperty<ChargerConnection> = EnumBuilder(this, ChargerConnection.values()).apply {
        unknownValue = ChargerConnection.UNKNOWN
    }.build()

    val lowOnFuel = booleanProperty {  }

    val charging = booleanProperty {  }

    val fullyCharged = booleanProperty {
        titleId = R.string.mycar_fuel_and_battery_fully_charged
    }

    enum class BatteryState {
        FULLY_CHARGED,
        CHARGING,
        PLUGGED_IN_NOT_CHARGING,
        NOT_PLUGGED_IN,
        UNKNOWN
    }

    /**
     * Starts as UNKNOWN and is recomputed through resolveBatteryState whenever total range,
     * charger connection, fullyCharged or charging changes.
     */
    val batteryState: EnumProperty<BatteryState> = EnumBuilder(this, BatteryState.values()).apply {
        value = BatteryState.UNKNOWN
        unknownValue = BatteryState.UNKNOWN
        titleId = R.string.mycar_fuel_and_battery_fuel_state
        resolveFromValueChange {
            valueResolvesFrom = { resolveBatteryState() }
            dependsOnValueFrom(
                totalRange,
                chargerConnection,
                fullyCharged,
                charging
            )
        }
    }.build()

    val averageFuelUnit = stringProperty {
        titleId = R.string.mycar_fuel_and_battery_average_fuel_unit
        unknownValue = NA
    }

    val averageFuelConsumption = doubleProperty {
        titleId = R.string.mycar_fuel_and_battery_average_fuel_consumption
        iconId = ThemeR.drawable.drop
        iconColorId = ThemeR.color.white
        unknownValue = 0.0
        unknownUpdatesDisabled = true
        // Shows the not-available text when the value is negative or the unit is empty or "0";
        // otherwise shows one decimal followed by the unit, so 5.43 becomes "5.4" plus the unit.
        stringAdapter = { value, _ ->
            if (value < 0.0 || averageFuelUnit.value.isEmpty() || averageFuelUnit.value == "0") {
                getTs(R.string.mycar_fuel_and_battery_n_a)
            } else {
                "${value.toString(1)} ${averageFuelUnit.value}"
            }
        }
    }

    val fuelLevelLiters = doubleProperty {  }

    val fuelLevel = percentagePropertyWithTitle(
        getTs(R.string.mycar_fuel_and_battery_fuel)
    ).apply {
        stringAdapter = { value, _ -> "$value%" }
    }


    val batteryChargeLevel = percentagePropertyWithTitle(
        getTs(R.string.mycar_fuel_and_battery_battery)
    ).apply {
        // The battery percentage is hidden for HEV and UNKNOWN car types.
        addFlowSetup {  hide = carType.value == CarType.HEV || carType.value == CarType.UNKNOWN }
        stringAdapter = { value, _ -> "$value%" }
    }

    val timeToFullyChargedMinutes = intProperty {
        titleId = R.string.mycar_fuel_and_battery_time_to_fully_charged
        unknownValue = -1
    }

    /**
     * The template that resolveAttic copies for every known state.
     */
    private val baseInfo = PropertyInfo(
        title = totalRange.toString(),
        desc = getTs(R.string.mycar_fuel_and_battery_status_unknown),
        iconId = ThemeR.drawable.charging,
        iconColorId = ThemeR.color.white
    )

    /**
     * A hidden tile returned whenever resolveAttic finds the state unknown.
     */
    private val atticNotAvailableInfo = PropertyInfo(
        title = getTs(R.string.mycar_fuel_and_battery_title),
        desc = getTs(R.string.mycar_not_available),
        iconId = R.drawable.fuel_battery,
        iconColorId = ThemeR.color.medium_grey,
        hide = true
    )

    /**
     * Uses the error color when the fuel is at or below 17 percent or the fuel range is at or
     * below 100.
     */
    private fun getDescriptionColor() = if (isLowFuel || isLowFuelRange)
        ThemeR.color.error else ThemeR.color.light_grey

    /**
     * Returns the hidden fallback when the total range is unknown, the car type is unknown, or a
     * PHEV has an unknown battery state. Otherwise a PHEV gets text and an icon chosen by its
     * battery state, and any other car type gets the fuel-only status with a drop icon.
     */
    internal fun resolveAttic() : PropertyInfo {

        val isUnknown = totalRange.unknownState
            .or(carType.value == CarType.UNKNOWN)
            .or(
                (carType.value == CarType.PHEV)
                    .and(batteryState.value == BatteryState.UNKNOWN)
            )

        if (isUnknown) return atticNotAvailableInfo

        val description: String
        val descriptionColorId: Int

        val icon = when(carType.value) {

            CarType.PHEV -> when(batteryState.value) {
                BatteryState.FULLY_CHARGED -> {
                    description = getTs(R.string.mycar_fuel_and_battery_fully_charged)
                    descriptionColorId = ThemeR.color.light_grey
                    ThemeR.drawable.charging to ThemeR.color.turquoise
                }
                BatteryState.CHARGING -> {
                    description = "${getTs(R.string.mycar_fuel_and_battery_charging)} - $batteryChargeLevel"
                    descriptionColorId = ThemeR.color.light_grey
                    ThemeR.drawable.charging to ThemeR.color.turquoise
                }
                BatteryState.NOT_PLUGGED_IN,
                BatteryState.UNKNOWN -> {
                    description = getPhevStatus()
                    descriptionColorId = getDescriptionColor()
                    R.drawable.fuel_battery to ThemeR.color.white
                }
                BatteryState.PLUGGED_IN_NOT_CHARGING -> {
                    description = getTs(R.string.mycar_fuel_and_battery_plugged_in_not_charging)
                    descriptionColorId = ThemeR.color.light_grey
                    ThemeR.drawable.charging to ThemeR.color.white
                }
            }

            else -> {
                description = getHevStatus()
                descriptionColorId = getDescriptionColor()
                ThemeR.drawable.drop to ThemeR.color.white
            }
        }

        // Reaching this point means isUnknown is false, so the tile built here is always shown.
        return baseInfo.copy(
            title = totalRange.toString(),
            desc = description,
            iconId = icon.first,
            iconColorId = icon.second,
            titleTextColor = ThemeR.color.white,
            subtitleTextColor = descriptionColorId,
            hide = isUnknown
        )
    }

    fun fuelAndBatteryAction(): ActionProperty<Boolean> = actionProperty<Boolean> {
        // The key includes the VIN, so each car gets its own action.
        key = modelContext.vin + "_ACTION_FUEL_BATTERY"
        value = false
        // Computed once when the action is built, then recomputed whenever battery state, total
        // range, fuel level or battery charge level changes.
        propertyInfo = resolveAttic()
        // Tapping the tile opens the fuel and battery view.
        action = { it?.gotoFuelAndBatteryView() }
        // Without the dashboard read permission, the action is hidden.
        addPermission {
            permission = Permissions.vehicleRemoteDashboardMobileAppRead
            hide = true
        }
        resolveFromValueChange {
            infoResolvesFrom = { resolveAttic() }
            dependsOnValueFrom(batteryState, totalRange, fuelLevel, batteryChargeLevel)
        }
    }


    /**
     * HEV cars get the fuel-only title and fuel info text; every other car type gets the combined
     * fuel and battery title and text.
     */
    override val appBarInfo get() = AppBarInfo(
        getTs(
            if ((carType.value == CarType.HEV))
                R.string.mycar_fuel_and_battery_fuel
            else
                R.string.mycar_fuel_and_battery_title
        ),
        modelContext.carModel.carInfoModel.name.toString(),
        ThemeR.drawable.info_24,
        {

            val title: String
            val body: String

            if ((carType.value == CarType.HEV)) {
                title = getTs(R.string.mycar_fuel_and_battery_info_fuel_title)
                body = getTs(R.string.mycar_fuel_and_battery_info_fuel_body)
            } else {
                title = getTs(R.string.mycar_fuel_and_battery_info_title)
                body = getTs(R.string.mycar_fuel_and_battery_info_body)
            }


            it?.gotoDetailDescription(
                getTs(R.string.mycar_information_title),
                title,
                body,
                LynkTopic.FUEL_AND_BATTERY.value,
                FragmentType.FUEL_AND_BATTERY
            )
        }
    )

    override val domain get() = "Fuel and Battery"



    /**
     * The PHEV status adds " - ", the battery string and the battery label after the fuel part.
     */
    fun getHevStatus() = "${fuelLevel.toString()} ${getTs(R.string.mycar_fuel_and_battery_fuel)}"
    fun getPhevStatus() = "${getHevStatus()} - ${batteryChargeLevel.toString()} ${getTs(R.string.mycar_fuel_and_battery_battery)}"

    /**
     * Uses the same 17 percent threshold that resolveFuel applies to lowOnFuel.
     */
    val isLowFuel : Boolean
        get() = fuelLevel.value <= 17

    val isLowFuelRange: Boolean
    get() = fuelRange.value <= 100
    

    /**
     * For a PHEV: not plugged in and not charging gives NOT_PLUGGED_IN; charging with fullyCharged
     * gives FULLY_CHARGED; charging without it gives CHARGING; plugged in but not charging gives
     * PLUGGED_IN_NOT_CHARGING. FULLY_CHARGED is reached only while charging is true, and charging
     * takes priority even when the connection reads DISCONNECTED.
     */
    internal fun resolveBatteryState() : BatteryState {

        if (totalRange.unknownState) {
            return BatteryState.UNKNOWN
        }

        return when(carType.value) {
            CarType.PHEV -> {
                if (!chargerConnection.value.isPluggedIn && !charging.value) {
                    BatteryState.NOT_PLUGGED_IN
                } else if (charging.value) {
                    if (fullyCharged.value) {
                        BatteryState.FULLY_CHARGED
                    } else {
                        BatteryState.CHARGING
                    }
                } else {
                    BatteryState.PLUGGED_IN_NOT_CHARGING
                }
            }
            CarType.HEV,
            CarType.UNKNOWN -> {
                BatteryState.UNKNOWN
            }
        }
    }

    /**
     * Without a known tank size, fuelLevel receives null and lowOnFuel keeps its previous value.
     * For example, 30 liters in a 50 liter tank gives 60 percent, and 55 liters gives 110, which
     * is clamped to 100.
     */
    fun resolveFuel() {
        var value: Int? = null
        modelContext.carModel.carInfoModel.fuelTank()?.let { fuelTank ->
            val fuel = fuelLevelLiters.value
            // Fill level in percent of the tank size, clamped to 0..100
            val per = 100f * fuel / fuelTank.toInt().toFloat()
            val nubmer = per.roundToInt().coerceIn(
                0,
                100
            )
            lowOnFuel.value = nubmer <= 17
            value = nubmer
        }
        fuelLevel.setOrUnknown(value)
    }

    /**
     * A negative decimal count falls back to the default toString; otherwise the method builds a
     * "%.Nf" pattern, such as "%.1f" for one decimal.
     */
    fun Double.toString(withNumberOfDecimals: Int) : String {
        if (withNumberOfDecimals < 0) {
            return toString()
        }
        val format = "%.${withNumberOfDecimals}f"
        return String.format(format.format(this@toString))
    }
}
