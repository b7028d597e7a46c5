/*
 * Implements CarSharingRetrofitCalls by forwarding each call to the CarSharingApi from
 * CarSharingApiProvider, renaming traceId to customTraceId and reshaping arguments where the
 * endpoint expects another form. Only getAvailabilities and getBookings change their input: the
 * first flattens a BoundingBox into a four-value list, and the second supplies the VIN from
 * ccDependencies. Both booking methods call the same getBookings endpoint. The class is open and
 * holds no state of its own, so a subclass can override single calls.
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
import eu.normelio.module.cevtconnectivity.ccDependencies

import java.time.ZonedDateTime

import retrofit2.Response as ResultWrapper

open class CarSharingRetrofitCallsImpl : CarSharingRetrofitCalls {

    /**
     * This is a getter rather than a stored field, so every call reads CarSharingApiProvider.api
     * afresh.
     */
    internal val api: CarSharingApi get() = CarSharingApiProvider.api

    override suspend fun getGroups(): ResultWrapper<GroupsResponse> = api.getGroups()

    /**
     * The parameter is named groups here but group in the interface, so named arguments through a
     * CarSharingRetrofitCalls reference must use group.
     */
    override suspend fun getAvailabilities(
        start: ZonedDateTime,
        end: ZonedDateTime,
        groups: List<String>?,
        boundingBox: BoundingBox?,
        equipmentList: List<Equipment>?,
        vins: List<String>,
        traceId: String?,
    ): ResultWrapper<AvailabilitiesResponse> = api.getAvailabilities(
        customTraceId = traceId,
        start = start,
        end = end,
        // Bounding box order: north, west, south, east
        boundingBox = boundingBox?.let {
            // For example, north 60, west 10, south 59 and east 11 become listOf(60, 10, 59, 11);
            // a null box stays null.
            listOf(it.north, it.west, it.south, it.east)
        },
        groups = groups,
        equipmentList = equipmentList,
        vins = vins,
    )

    override suspend fun createAvailability(
        request: CreateAvailabilityRequest,
        traceId: String?
    ): ResultWrapper<Availability> = api.createAvailability(
        availabilityRequest = request,
        customTraceId = traceId,
    )

    override suspend fun getActiveAvailabilities(
        vins: List<String>,
        traceId: String?
    ): ResultWrapper<AvailabilitiesResponse> = api.getActiveAvailabilities(
        customTraceId = traceId,
        vins = vins,
    )

    override suspend fun getAvailability(
        id: String,
        traceId: String?
    ): ResultWrapper<Availability> = api.getAvailability(
        customTraceId = traceId,
        id = id,
    )

    override suspend fun createBooking(
        request: BookingRequest,
        traceId: String?
    ): ResultWrapper<Booking> = api.createBooking(
        request = request,
        customTraceId = traceId,
    )

    override suspend fun getBooking(
        id: String,
        traceId: String?
    ): ResultWrapper<Booking> = api.getBooking(
        customTraceId = traceId,
        id = id
    )

    /**
     * Sends the selected VIN as a one-element list, or an empty list when it is empty: "" gives an
     * empty list and "V1" gives ["V1"]. start and end are always null here, so no time window is
     * passed.
     */
    override suspend fun getBookings(
        statuses: List<BookingStatusRequest>,
        traceId: String?,
        role: BookingRole?,
    ): ResultWrapper<BookingResponse> = api.getBookings(
        customTraceId = traceId,
        vins = ccDependencies.selectedVin.takeIf { it.isNotEmpty() }?.let { listOf(it) } ?: emptyList(),
        statuses = statuses,
        role = role,
        start = null,
        end = null,
    )

    /**
     * Uses the same endpoint as getBookings, but the VINs and the start and end window come
     * straight from the caller, unchanged.
     */
    override suspend fun getBookingsByVins(
        vins: List<String>,
        statuses: List<BookingStatusRequest>,
        traceId: String?,
        role: BookingRole?,
        start: ZonedDateTime?,
        end: ZonedDateTime?
    ): ResultWrapper<BookingResponse> = api.getBookings(
        customTraceId = traceId,
        vins = vins,
        statuses = statuses,
        role = role,
        start = start,
        end = end,
    )

    override suspend fun updateBookingStatus(
        id: String,
        status: BookingStatusUserRequest,
        traceId: String?
    ): ResultWrapper<Booking> = api.updateBookingStatus(
        customTraceId = traceId,
        id = id,
        status = status
    )
}
