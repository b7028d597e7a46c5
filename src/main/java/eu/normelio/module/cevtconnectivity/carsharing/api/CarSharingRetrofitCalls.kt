/*
 * Declares the car-sharing backend calls as suspend functions that return the raw Retrofit
 * Response, so callers check the status code and body themselves instead of getting exceptions for
 * HTTP errors. Most calls take an optional traceId, and the defaults declared here also apply to
 * the implementation, since overriding functions cannot redeclare default values.
 */
package eu.normelio.module.cevtconnectivity.carsharing.api

import eu.normelio.model.connectivity.carsharing.AvailabilitiesResponse
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRequest
import eu.normelio.model.connectivity.carsharing.BookingResponse
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.model.connectivity.carsharing.BookingStatusUserRequest
import eu.normelio.model.connectivity.carsharing.BoundingBox
import eu.normelio.model.connectivity.carsharing.CreateAvailabilityRequest
import eu.normelio.model.connectivity.carsharing.Equipment
import eu.normelio.model.connectivity.carsharing.GroupsResponse
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller

import java.time.ZonedDateTime

import retrofit2.Response as ResultWrapper

interface CarSharingRetrofitCalls : RawRetrofitCaller {

    suspend fun getGroups(): ResultWrapper<GroupsResponse>

    /**
     * group, boundingBox and equipmentList may be null, but vins must always be a list, which may
     * be empty.
     */
    suspend fun getAvailabilities(
        start: ZonedDateTime,
        end: ZonedDateTime,
        group: List<String>?,
        boundingBox: BoundingBox?,
        equipmentList: List<Equipment>?,
        vins: List<String>,
        traceId: String? = null,
    ): ResultWrapper<AvailabilitiesResponse>

    /**
     * Unlike the other calls, traceId has no default here, so callers must pass it explicitly,
     * even when it is null.
     */
    suspend fun getActiveAvailabilities(
        vins: List<String>,
        traceId: String?
    ): ResultWrapper<AvailabilitiesResponse>

    suspend fun createAvailability(
        request: CreateAvailabilityRequest,
        traceId: String? = null
    ): ResultWrapper<Availability>

    suspend fun getAvailability(id: String, traceId: String? = null): ResultWrapper<Availability>
    suspend fun createBooking(request: BookingRequest, traceId: String? = null): ResultWrapper<Booking>
    suspend fun getBooking(id: String, traceId: String? = null): ResultWrapper<Booking>
    /**
     * Takes no VIN; the implementation fills it in from the currently selected vehicle.
     */
    suspend fun getBookings(
        statuses: List<BookingStatusRequest>,
        traceId: String? = null,
        role: BookingRole? = null
    ): ResultWrapper<BookingResponse>

    /**
     * Runs the same bookings query, but with caller-chosen VINs and an optional start and end
     * window.
     */
    suspend fun getBookingsByVins(
        vins: List<String>,
        statuses: List<BookingStatusRequest>,
        traceId: String? = null,
        role: BookingRole? = null,
        start: ZonedDateTime? = null,
        end: ZonedDateTime? = null
    ): ResultWrapper<BookingResponse>

    suspend fun updateBookingStatus(
        id: String,
        status: BookingStatusUserRequest,
        traceId: String? = null
    ): ResultWrapper<Booking>
}
