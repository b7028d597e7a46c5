/*
 * Holds a vehicle whose registration number and car type are guaranteed non-null, and can be
 * serialized through java.io.Serializable.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.myvehicle.carmodel.CarType
import eu.normelio.module.myvehicle.model.UserRole

data class ActiveVehiclesInfo(
        val vin: String,
        val registrationNumber: String,
        val carType: CarType,
        val carBodyColor: CarBodyColor?,
        var role: UserRole
) : java.io.Serializable {
    /**
     * Counts as valid only while the mutable role is not UNKNOWN.
     */
    fun valid(): Boolean = role != UserRole.UNKNOWN
}
