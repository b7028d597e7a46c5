/*
 * Holds the details of one car-sharing availability in a mutable Serializable bean: start and end
 * times, registration, address, parking text and coordinates. Because @JvmField stops Kotlin from
 * generating accessors, the explicit get/set methods below can exist next to the public fields
 * without a name clash. Location is taken from an Availability when there is one, otherwise from
 * the vehicle record's position, otherwise set to zero. The companion factories build either a
 * location-only instance or one fully filled from an Availability.
 */
package eu.normelio.module.carsharing.features.share

import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.module.carsharing.core.model.mapAddressAndTownComponentsToString
import eu.normelio.module.vehicle.model.VehicleRecord
import java.io.Serializable
import java.time.ZonedDateTime

class AvailabilityParameters  : Serializable {
    @JvmField var startTime: ZonedDateTime? = null
    @JvmField var endTime: ZonedDateTime? = null
    @JvmField var regNr: String = ""
    @JvmField var address: String = ""
    @JvmField var parkingInformation: String = ""

    @JvmField var longitude: Double = 0.0
    @JvmField var latitude: Double = 0.0

    /**
     * Copies the coordinates and builds the address string from the availability's address
     * components; times and parking information are left untouched.
     */
    fun setLocation(availability: Availability) {
        this.longitude = availability.location.longitude
        this.latitude = availability.location.latitude

        this.address = mapAddressAndTownComponentsToString(availability.location.address, "")
    }

    /**
     * The Availability wins over the vehicle position: with both non-null, its coordinates and
     * address are used. With only a record position, the coordinates are copied but the address
     * keeps its current value.
     */
    fun setLocation(vehicleRecord: VehicleRecord?, availability: Availability?) {
        val vp = vehicleRecord?.position

        if(availability != null){
            setLocation(availability)
        }
        else if(vp != null) {
            this.longitude = vp.longitude
            this.latitude = vp.latitude
        } else {
            // Neither source gives a position, so any earlier coordinates are overwritten with
            // 0.0, 0.0.
            this.longitude = 0.0
            this.latitude = 0.0
        }
    }

    fun getLongitude(): Double {
        return longitude
    }

    fun getLatitude(): Double {
        return latitude
    }

    fun getStartTime(): ZonedDateTime? {
        return startTime
    }

    fun getEndTime(): ZonedDateTime? {
        return endTime
    }

    fun getRegNr(): String {
        return regNr
    }

    fun getAddress(): String {
        return address
    }

    fun getParkingInformation(): String {
        return parkingInformation
    }

    fun setStartTime(startTime: ZonedDateTime?) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: ZonedDateTime?) {
        this.endTime = endTime
    }

    fun setRegNr(regNr: String) {
        this.regNr = regNr
    }

    fun setAddress(address: String) {
        this.address = address
    }

    fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }

    fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    fun setParkingInformation(parkingInformation: String) {
        this.parkingInformation = parkingInformation
    }

    companion object {
        /**
         * Only the location is filled; the times stay null and the strings other than a possible
         * address stay empty.
         */
        fun default(record: VehicleRecord?, availability: Availability?) : AvailabilityParameters {
            return AvailabilityParameters().apply {
                setLocation(record, availability)
            }
        }

        /**
         * The location, parking info and both times all come from the same Availability.
         */
        fun from(availability: Availability) : AvailabilityParameters {
            return AvailabilityParameters().apply {
                setLocation(availability)
                this.parkingInformation = availability.location.parkingInfo
                this.startTime = availability.start
                this.endTime = availability.end
            }
        }
    }
}
