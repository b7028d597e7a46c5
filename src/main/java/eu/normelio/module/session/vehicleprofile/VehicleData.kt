/*
 * Keeps the vehicle profile's VIN in an injected key-value storage. saveVin writes it under the
 * VIN key and getVin reads it back from the same key, so a VIN read before any save comes back as
 * an empty string.
 */
package eu.normelio.module.session.vehicleprofile

import eu.normelio.module.session.storage.SimpleStorage
import eu.normelio.module.vehicle.BaseVehicleData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VehicleData : BaseVehicleData, KoinComponent {
    companion object {
        /**
         * Storage key shared by getVin and saveVin; changing it leaves VINs saved under the old
         * key unreadable.
         */
        const val VIN = "vin"
    }

    override fun getFuelType(): String =
        TODO("Not yet implemented")

    override fun getGrossWeight(): Int? =
        TODO("Not yet implemented")

    /**
     * Resolved lazily from Koin on first use, so a SimpleStorage binding must be in the Koin graph
     * by the time the VIN is first read or saved.
     */
    private val storage: SimpleStorage by inject()

    override fun getNickName(): String =
        TODO("Not yet implemented")

    override fun getRegistrationNumber(): String =
        TODO("Not yet implemented")

    override fun getTankVolume(): Int? =
        TODO("Not yet implemented")

    /**
     * A missing entry maps to an empty string, not null, so callers cannot tell an unset VIN from
     * one saved as empty.
     */
    override fun getVin(): String =
        storage.getString(VIN) ?: ""

    override fun getYear(): Int? =
        TODO("Not yet implemented")

    override fun saveFuelType(fuelType: String) {
        TODO("Not yet implemented")
    }

    override fun saveGrossWeight(grossWeight: Int) {
        TODO("Not yet implemented")
    }

    override fun saveNickName(nickName: String) {
        TODO("Not yet implemented")
    }

    override fun saveRegistration(registrationNumber: String) {
        TODO("Not yet implemented")
    }

    override fun saveTankVolume(tankVolume: Int) {
        TODO("Not yet implemented")
    }

    override fun saveVin(vin: String) {
        storage.putString(VIN, vin)
    }

    override fun saveYear(year: Int) {
        TODO("Not yet implemented")
    }
}
