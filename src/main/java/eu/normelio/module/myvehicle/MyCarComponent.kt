package eu.normelio.module.myvehicle

import eu.normelio.module.myvehicle.carmodel.CarModel
import eu.normelio.module.myvehicle.carmodel.getCarType

/**
 * Reads each model field's current value once, in constructor argument order.
 */
fun activeVehiclesInfoOf(carModel: CarModel): ActiveVehiclesInfo =
    ActiveVehiclesInfo(
        carModel.vin.value,
        carModel.carInfoModel.name.value,
        carModel.getCarType().value,
        carModel.carInfoModel.carBodyColor.value,
        carModel.role.value,
    )
