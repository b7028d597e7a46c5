/*
 * Holds one car's vehicle-information state as observable properties and turns it into display
 * rows and dashboard actions. Many properties are persistent and start at the translated
 * not-available text until fetched data replaces it. Derived rows, such as fuel type with tank
 * volume and the three weight figures, are built on demand from the current values. The navigate
 * and car-info actions attach listeners that recompute their info when navigation state, location
 * address, location permission or car type change. Navigation state follows the usage mode, and
 * the location properties hide while the car is driving or its state is unknown.
 */
package eu.normelio.module.myvehicle.carmodel

import android.icu.text.NumberFormat

import eu.normelio.module.myvehicle.CarBodyColor
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.handlers.disableReason
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.property.StringProperty
import eu.normelio.module.myvehicle.model.property.actionProperty
import eu.normelio.module.myvehicle.model.property.intProperty
import eu.normelio.module.myvehicle.model.property.stringProperty
import eu.normelio.module.myvehicle.utils.WeightUtil
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs

import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.core.component.inject

class CarInfoModel(
    modelContext: ModelCarContext,
) : BaseCarModel(modelContext) {

    override val fetchTypes = listOf(
        FetchType.FetchVehicleShadowAll,
        FetchType.VehicleRecord,
        FetchType.VehicleLifecycle,
        FetchType.RegistrationNumber,
    )
    override val fragmentType = FragmentType.CAR_INFO

    val carType = EnumProperty(
        CarType.values()
    ) {
        value = CarType.UNKNOWN
        title = getTs(R.string.mycar_car_info_car_type)
        uiType = UiType.CAR_INFO_ITEM
        persistent = true
        // Formats HEV and PHEV as the short type label followed by its display name in
        // parentheses, and UNKNOWN as NA. NA is declared below, but the lambda only reads it when
        // it runs, after construction.
        stringAdapter = { value, _ ->
            when (value) {
                CarType.HEV -> "${getTs(R.string.mycar_car_type_hev)} (${getTs(R.string.mycar_car_type_hev_displayname)})"
                CarType.PHEV -> "${getTs(R.string.mycar_car_type_phev)} (${getTs(R.string.mycar_car_type_phev_displayname)})"
                CarType.UNKNOWN -> NA
            }
        }
    }

    /**
     * Kotlin runs property initializers in declaration order, so NA must stay above every property
     * that uses it as an initial value, such as carModelCode and fuelTankVolume.
     */
    val NA = getTs(R.string.mycar_car_info_n_a)

    val name = with(this) {
        stringProperty {
            // updateCarName compares against this exact literal, so changing the default here
            // without changing it there stops the registration number from replacing the name.
            value = "Example Motors 01"
            uiType = UiType.CAR_INFO_ITEM
            persistent = true
        }
    }

    val registrationNumber = with(this) {
        stringProperty {
            value = ""
            persistent = true
        }
    }

    val carModelCode = with(this) {
        stringProperty {
            title = getTs(R.string.mycar_car_info_car_model_code)
            value = NA
            persistent = true
        }
    }
    val carModelName = with(this) {
        stringProperty {
            titleId = R.string.mycar_car_info_car_model
            value = NA
            persistent = true
        }
    }

    val carSeriesCode = with(this) {
        stringProperty {
            value = NA
            persistent = true
        }
    }

    val carSeriesName = with(this) {
        stringProperty {
            value = NA
            persistent = true
        }
    }

    val carMakeModelDisplayName = with(this) {
        stringProperty {
            titleId = R.string.mycar_car_info_car_model
            value = NA
            uiType = UiType.CAR_INFO_ITEM
            persistent = true
        }
    }

    val vin = with(this) {
        stringProperty {
            titleId = R.string.mycar_car_info_vin
            // Not persistent, unlike most properties here; the value comes from the model context
            // each time the model is built, and is empty when the context has no VIN.
            value = modelContext.vin ?: ""
        }
    }

    val engineType = with(this) {
        EnumProperty(
            EngineType.values()
        ) {
            value = EngineType.UNKNOWN
            titleId = R.string.mycar_car_info_engine
            persistent = true
        }
    }

    val carBodyColor = with(this) {
        EnumProperty(
            CarBodyColor.values()
        ) {
            unknownValue = CarBodyColor.UNKNOWN
            persistent = true
        }
    }

    val fuelType = with(this) {
        EnumProperty(
            FuelType.values()
        ) {
            value = FuelType.UNKNOWN
            unknownValue = FuelType.UNKNOWN
            titleId = R.string.mycar_car_info_fuel_type
            persistent = true
        }
    }

    val fuelTankVolume = with(this) {
        stringProperty {
            titleId = R.string.mycar_car_info_fuel_tank_volume
            value = NA
            persistent = true

            // Each change to the tank-volume text triggers a fuel recomputation on the car's
            // fuel-and-battery model; fuelTank() below parses the same text.
            modelListenersSetup = { scope ->
                this.listenOnValueChange(scope) {
                    modelContext.carModel.fuelAndBatteryModel.resolveFuel()
                }
            }
        }
    }

    /**
     * Returns the leading integer of the tank-volume text, or null when the text is empty, NA, or
     * doesn't start with a digit. For example, "55 L" gives 55 and "L 55" gives null. A digit run
     * too large for Int makes toInt throw.
     */
    fun fuelTank(): Int? {
        val fuelTankVolume = fuelTankVolume.value
        if (fuelTankVolume.isNotEmpty() && fuelTankVolume != NA) {
            firstDigitsRegex.find(fuelTankVolume)?.let {
                return it.value.toInt()
            }
        }
        return null
    }

    /**
     * Anchored with ^, so only digits at the very start of the text count.
     */
    private val firstDigitsRegex = Regex("^(\\d+)")

    /**
     * Builds a new property on every call, and no listener is attached, so its value is a snapshot
     * of fuel type and tank volume taken at call time.
     */
    fun fuelTypeWithTankVolume(): StringProperty {
        return with(this) {
            stringProperty {
                titleId = R.string.mycar_car_info_fuel_type
                value = fuelTypeValue()
                uiType = UiType.CAR_INFO_ITEM
            }
        }
    }

    /**
     * An unknown fuel type always gives NA. With a known type and tank text "55 L", the result is
     * "<displayName> (55 L)". A known type with empty tank text gives "<displayName> (NA)".
     */
    private fun fuelTypeValue() =
        if (!fuelType.unknownState && fuelTankVolume.value.isNotEmpty()) {
            "${fuelType.value.displayName} (${fuelTankVolume.value})"
        } else if (!fuelType.unknownState && fuelTankVolume.value.isEmpty()) {
            "${fuelType.value.displayName} ($NA)"
        } else if (fuelType.unknownState) {
            NA
        } else {
            fuelType.value.displayName
        }

    val totalDistanceUnit = with(this) {
        stringProperty {
            unknownValue = NA
        }
    }

    val totalDistanceTravelled = with(this) {
        intProperty {
            titleId = R.string.mycar_car_info_total_distance
            iconId = eu.normelio.module.lynkcotheme.R.drawable.line
            iconColorId = eu.normelio.module.lynkcotheme.R.color.white
            uiType = UiType.CAR_INFO_ITEM
            unknownUpdatesDisabled = true
            // Distance 12345 with a non-empty unit formats under the US locale as "12,345". The
            // comma is then swapped for a space, giving "12 345 " plus the unit property's text.
            // Distances of 0 or below, or an empty unit, give NA. The unit is interpolated as a
            // property object, so its toString supplies the text.
            stringAdapter = { distance, _ ->
                if (totalDistanceUnit.value.isNotEmpty() && distance > 0) {
                    val num: String = NumberFormat.getNumberInstance(Locale.US).format(distance)
                    num.replace(',', ' ') + " " + totalDistanceUnit
                } else NA
            }
        }
    }

    val locationPermission = Permissions.carlocatorVehicleDashboardPositionStatusRead

    val locationAddress = with(this) {
        stringProperty {
            unknownValue = getTs(R.string.mycar_car_info_location_not_available)
            // Without the location permission the address renders as an empty string rather than
            // the not-available text.
            stringAdapter = { value, _ ->
                if (locationPermission.enabled)
                    value
                else ""
            }
            // Hides the address whenever the navigation state is DRIVING or UNKNOWN, and shows it
            // again for any other state.
            uiListenersSetup = { scope ->
                navigationState.listenOnValueChange(scope) {
                    this.hide = it.drivingOrUnknown()
                }
            }
        }
    }

    val locationWithTownAddress = with(this) {
        stringProperty {
            unknownValue = getTs(R.string.mycar_car_info_location_not_available)
            stringAdapter = { value, _ ->
                if (locationPermission.enabled)
                    value
                else ""
            }
            // Unlike locationAddress, this property also declares the location permission itself,
            // marked to hide when that permission is missing.
            addPermission {
                permission = Permissions.carlocatorVehicleDashboardPositionStatusRead
                hide = true
            }
            uiListenersSetup = { scope ->
                navigationState.listenOnValueChange(scope) {
                    this.hide = it.drivingOrUnknown()
                }
            }
        }
    }

    val disabledUnknownCarState = with(this) {
        disableReason {
            keyId = R.string.mycar_car_type_state_unknown
            prio = 3
        }
    }

    val usageMode = with(this) {
        EnumProperty(
            UsageMode.values()
        ) {
            unknownValue = UsageMode.UNKNOWN
        }
    }

    val engineStatus = with(this) {
        EnumProperty(
            EngineStatus.values()
        ) {
            unknownValue = EngineStatus.NO_ENGINE_INFO
        }
    }

    val navigationState = with(this) {
        EnumProperty(
            NavigationState.values()
        ) {
            unknownValue = NavigationState.UNKNOWN
            // derives the navigation state from the usage mode
            uiListenersSetup = { scope ->
                usageMode.listenOnValueChange(scope) {
                    this.value = NavigationState.valueOf(it)
                }
            }
        }
    }

    /**
     * Treats UNKNOWN like DRIVING, so location details stay hidden until a non-driving state is
     * known.
     */
    fun NavigationState.drivingOrUnknown() =
        this == NavigationState.DRIVING || this == NavigationState.UNKNOWN

    /**
     * The weight and fuel rows are rebuilt on each call, so the list reflects the model's values
     * at that moment.
     */
    fun infoList(): List<ModelProperty<*>> {
        return listOf(
            carMakeModelDisplayName,
            carType,
            fuelTypeWithTankVolume(),
            weight(),
            towingWeightBraked(),
            towingWeightUnbraked(),
            totalDistanceTravelled,
        )
    }

    /**
     * Builds a new action property each time it is called. If the context has no VIN, the key's
     * string template inserts "null".
     */
    fun navigateAction() = with(this) {
        actionProperty<NavigationState>{
            key = "${modelContext.vin}_ACTION_NAVIGATE"
            titleId = R.string.mycar_car_info_navigate
            value = navigationState.value
            iconId = eu.normelio.module.lynkcotheme.R.drawable.pin_destination
            action = {
                it?.gotoMapsView()
            }
            addPermission {
                permission = Permissions.vehicleRemoteDashboardMobileAppRead
                hide = true
            }
            // Any value, info or disabled event from navigationState recomputes the info, and a
            // value event also copies the new state into this action. Address changes only matter
            // while PARKED, because only then does the info include the address.
            uiListenersSetup = { scope ->
                navigationState.listen(scope) {
                    if (it is ValueEvent) {
                        this.value = it.value
                        this.info = resolveNavigateActionInfo()
                    } else if (it is PropertyInfoEvent) {
                        this.info = resolveNavigateActionInfo()
                    } else if (it is DisabledEvent) {
                        this.info = resolveNavigateActionInfo()
                    }
                }
                locationAddress.listen(scope) {
                    if (it is ValueEvent && navigationState.value == NavigationState.PARKED) {
                        this.info = resolveNavigateActionInfo()
                    }
                }
                // resend the address whenever the location permission state changes
                scope.launch {
                    locationPermission.state.collect {
                        locationAddress.resendStates()
                    }
                }
            }
        }
    }

    /**
     * For PARKED, the result has the address text as its description. Every other state returns
     * its own info unchanged.
     */
    fun resolveNavigateActionInfo() = when(navigationState.value) {
        NavigationState.PARKED -> {
            // The copy keeps the state's own info and replaces only desc with the current
            // address.
            navigationState.value.info.copy(
                desc = locationAddress.toString()
            )
        } else -> {
            navigationState.value.info
        }
    }

    /**
     * The info is computed once at build time and recomputed whenever carType changes, so it
     * switches between the grey not-available form and the white VIN form.
     */
    fun carInfoAction() = with(this) {
        actionProperty<Boolean> {
            value = true
            key = "${modelContext.vin}_ACTION_CAR_INFO"
            action = { pattern -> pattern?.gotoCarInformationView() }
            propertyInfo = resolveCarInfoPropertyInfo()
            uiListenersSetup = { scope ->
                carType.listenOnValueChange(scope) {
                    this.info = resolveCarInfoPropertyInfo()
                }
            }
            addPermission {
                permission = Permissions.vehicleRemoteDashboardMobileAppRead
                hide = true
            }
        }
    }

    /**
     * An UNKNOWN car type shows the not-available text with a grey icon. Any known type shows the
     * current VIN with a white icon.
     */
    fun resolveCarInfoPropertyInfo() = when (this.carType.value) {
        CarType.UNKNOWN -> PropertyInfo(
            title = getTs(R.string.mycar_car_info_title),
            desc = getTs(R.string.mycar_not_available),
            iconId = eu.normelio.module.lynkcotheme.R.drawable.car_front,
            iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey,
        )
        else -> PropertyInfo(
            title = getTs(R.string.mycar_car_info_title),
            desc = vin.value,
            iconId = eu.normelio.module.lynkcotheme.R.drawable.car_front,
            iconColorId = eu.normelio.module.lynkcotheme.R.color.white,
        )
    }

    /**
     * A getter, so each read builds fresh info from the current name.
     */
    override val appBarInfo: AppBarInfo get() {
        return AppBarInfo(
            title = getTs(R.string.mycar_car_info_title),
            description = name.toString(),
        )
    }

    override val domain: String get() = "Car Info"

    enum class WeightType {
        TOTAL, TOWING_UNBRAKED_MAX, TOWING_BRAKED_MAX
    }

    /**
     * Returns the postfix of the first mapping entry whose model code appears anywhere in the
     * name. For example, "XYZ-CS11" gives "02". Entry order decides which entry wins when several
     * match. No match gives null, which is passed on to WeightUtil.
     */
    private fun carModelNameToCode(value: String): String? =
        carModelNameToPostfixCarName.firstOrNull { value.contains(it.first) }?.second

    /**
     * UnitSetting is resolved through Koin's lazy inject on first use inside each call. A null
     * result from WeightUtil, such as for an unmatched model, becomes NA.
     */
    private fun getWeight(weightType: WeightType): String {
        val unitSetting: UnitSetting by inject()
        return WeightUtil.getWeight(
            carModelNameToCode(carModelName.value),
            carType.value,
            weightType,
            unitSetting
        ) ?: NA
    }

    /**
     * Like the two towing variants below, this builds a new snapshot property on each call,
     * computed from the current model name and car type.
     */
    fun weight(): StringProperty {
        return with(this) {
            stringProperty {
                titleId = R.string.mycar_car_info_weight
                value = getWeight(WeightType.TOTAL)
                uiType = UiType.CAR_INFO_ITEM
            }
        }
    }

    fun towingWeightBraked(): StringProperty {
        return with(this) {
            stringProperty {
                titleId = R.string.mycar_car_info_towing_braked
                value = getWeight(WeightType.TOWING_BRAKED_MAX)
                uiType = UiType.CAR_INFO_ITEM
            }
        }
    }

    fun towingWeightUnbraked(): StringProperty {
        return with(this) {
            stringProperty {
                titleId = R.string.mycar_car_info_towing_unbraked
                value = getWeight(WeightType.TOWING_UNBRAKED_MAX)
                uiType = UiType.CAR_INFO_ITEM
            }
        }
    }

    /**
     * Copies the registration number into the name only when the number isn't blank and the name
     * still holds the default. Any other name is left as it is.
     */
    fun updateCarName() {
        val value = this.registrationNumber.value
        if (value.isBlank()) {
            return
        }
        if (this.name.value == "Example Motors 01") {
            this.name.value = value
        }
    }

    companion object {
        const val CAR_MAKE_DEFAULT = "Example Motors"
        // mapping CarModelName to Postfix-car name
        val carModelNameToPostfixCarName = listOf(
            "CX11" to "01",
            "CS11" to "02",
            "CC11" to "03",
            "DCY11" to "05",
            "DC1E" to "Zero01"
        )
    }
}
