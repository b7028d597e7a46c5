/*
 * Turns a vehicle record with optional fields into the non-null ActiveVehiclesInfo form, or
 * returns null when the car type is missing.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.myvehicle.carmodel.CarType
import eu.normelio.module.myvehicle.model.UserRole

data class ActiveVehiclesData(
        val vin: String,
        val registrationNumber: String?,
        val carType: CarType?,
        val carBodyColor: CarBodyColor?,
        var role: UserRole
) {
    fun toActiveVehiclesInfo(): ActiveVehiclesInfo? {
        val carType = carType ?: return null
        // A missing registration number falls back to a fixed model-name string, while the body
        // color stays nullable.
        return ActiveVehiclesInfo(
                vin,
                registrationNumber ?: "Lynk & Co 01",
                carType,
                carBodyColor,
                role
        )
    }
}
