/*
 * Declares get and save pairs for one vehicle's fields. Gross weight, tank volume and year may be
 * null on read, while VIN, nickname, registration and fuel type are non-null Strings.
 */
package eu.normelio.module.vehicle

/**
 * Base vehicle data.
 */
public interface BaseVehicleData {

    fun getGrossWeight(): Int?
    fun getTankVolume(): Int?
    fun getYear(): Int?
    fun getVin(): String
    fun getNickName(): String
    fun getRegistrationNumber(): String
    fun getFuelType(): String

    fun saveGrossWeight(grossWeight: Int)
    fun saveTankVolume(tankVolume: Int)
    fun saveYear(year: Int)
    fun saveVin(vin: String)
    fun saveNickName(nickName: String)
    fun saveRegistration(registrationNumber: String)
    fun saveFuelType(fuelType: String)
}
