/*
 * Copies backend vehicle data into a CarInfoModel's properties, with one applyToModel overload per
 * response type: vehicle lifecycle, data record, vehicle shadow and location. Most overloads
 * accept a null response and then return early or mark fields unknown. The record overload
 * resolves a UnitSetting from Koin, and the location overload resolves a LocationService. Location
 * addresses are written from that service's callback rather than directly by the call.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.vehicledata.RecordResponse
import eu.normelio.model.connectivity.vehicledata.VehicleLocationResponse
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import eu.normelio.module.cevtconnectivity.geospatial.util.LocationService
import eu.normelio.module.myvehicle.CarBodyColor
import org.koin.core.component.inject

fun CarInfoModel.applyRegNrToModel(regNr: String?) {
    regNr ?: return
    registrationNumber.value = regNr
    // Called only after a non-null number has been stored; a null number leaves both the number
    // and the name untouched.
    updateCarName()
}

/**
 * Pairs of model-code prefix and display suffix, checked in list order with a case-sensitive
 * match; for example, "CX11A" picks suffix "01".
 */
val carModelNameToPostfixCarName = listOf(
    "CX11" to "01",
    "CS11" to "02",
    "CC11" to "03",
    "DCY11" to "05",
    "DC1E" to "Zero01"
)
/**
 * extension function to extract the static information from the dato (vehicle info struct)
 */
fun CarInfoModel.applyToModel(vehicleResponse: GetVehicleResponse?) {
    vehicleResponse ?: return

    fuelTankVolume.setIfNotNull(vehicleResponse.fuelTankVolume)
    carModelCode.setIfNotNull(vehicleResponse.carModelCode)
    carModelName.setIfNotNull(vehicleResponse.carModelName)
    carSeriesName.setIfNotNull(vehicleResponse.carSeriesName)
    carSeriesCode.setIfNotNull(vehicleResponse.carSeriesCode)

    // A null or unmatched propulsion type yields CarType.UNKNOWN, so the carType assignment below
    // always happens.
    val (engineType, carType) = vehicleResponse.propulsionType.resolveCarType()
    this.engineType.setOrUnknown(engineType)
    carType?.let {
        this.carType.value = carType
    }

    // The response only gates this block; the prefix test reads the model's carModelName set
    // above. With no match, the display name keeps its old value.
    vehicleResponse.carModelName?.run {
        carModelNameToPostfixCarName.filter { (carModelName, _) ->
            this@applyToModel.carModelName.value.startsWith(carModelName, false)
        }.map { (_, postfixName) ->
            postfixName
        }.firstOrNull()?.let { str ->
            carMakeModelDisplayName.value = "Brightway Auto $str"
        }
    }

    // An absent color leaves carBodyColor unchanged.
    vehicleResponse.color?.let {
        carBodyColor.value = CarBodyColor.parseColor(it)
    }
}
/**
 * extension function to find the fuel type
 */
fun String?.getFuelType(): FuelType? = FuelType.values.find { this.equals(it.name, ignoreCase = true) }

/**
 * extension function to extract the information from the record response
 */
fun CarInfoModel.applyToModel(record: RecordResponse?) {
    // The fuel type is matched by enum name, ignoring case; a missing record or unmatched name
    // passes null, which marks it unknown.
    fuelType.setOrUnknown(record?.fuel?.fuelType.getFuelType())

    var lengthUnit: String? = null
    val length = if (record?.odometer != null) {
        totalDistanceTravelled.enable()
        val unitSetting: UnitSetting by inject()
        // METRIC reads kilometres; IMPERIAL and US both read miles.
        when (unitSetting) {
            UnitSetting.METRIC -> {
                lengthUnit = "km"
                record.odometer!!.odometerKm.toInt()
            }
            UnitSetting.IMPERIAL -> {
                lengthUnit = "mi"
                record.odometer!!.odometerMile.toInt()
            }
            UnitSetting.US ->{
                lengthUnit = "mi"
                record.odometer!!.odometerMile.toInt()
            }

            else -> null
        }
    } else {
        // Without an odometer, both distance and unit become unknown.
        null
    }
    totalDistanceTravelled.setOrUnknown(length)
    totalDistanceUnit.setOrUnknown(lengthUnit)
}

/**
 * extension function to extract the related information from the dato (vehicle shadow dato)
 */
fun CarInfoModel.applyToModel(bvc: VehicleShadowResponseBvs) {
    // Any other status, including null, maps to NO_ENGINE_INFO.
    val engineStatusValue = when (bvc.engineStatus) {
        VehicleShadowResponseBvs.EngineStatus.ENGINE_OFF -> EngineStatus.ENGINE_OFF
        VehicleShadowResponseBvs.EngineStatus.ENGINE_RUNNING -> EngineStatus.ENGINE_RUNNING
        else -> EngineStatus.NO_ENGINE_INFO
    }
    engineStatus.value = engineStatusValue
    usageMode.value = UsageMode.from(bvc.usageMode)
}

/**
 * extension function to extract information from the location response object
 */
fun CarInfoModel.applyToModel(location: VehicleLocationResponse?) {
    // The service is resolved lazily, only when a position exists.
    val locationService: LocationService by inject()
    location?.position?.let { position ->
        locationService.getAddress(position.latitude, position.longitude) { address ->
            locationAddress.setOrUnknown(address?.short)
            // Both addresses change only when the callback runs; a null address marks both
            // unknown.
            locationWithTownAddress.setOrUnknown(address?.withTown)
        }
    }
}
