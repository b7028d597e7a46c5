/*
 * Declares the car-sharing operations a connectivity client offers: creating and reading
 * availabilities, and creating, reading, listing and updating bookings. Every method returns Unit,
 * so the typed path back to the caller is the ccParameters argument. Its type arguments fix the
 * success model for each call and RequestError as the failure type. Filters the caller may omit
 * are nullable.
 */
package eu.normelio.module.cevtconnectivity.carsharing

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
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import java.time.ZonedDateTime

internal interface BaseCarSharingFunctions {

    fun createAvailability(
        availabilityRequest: CreateAvailabilityRequest,
        ccParameters: CcParameters<Availability, RequestError>,
    )

    /**
     * Groups, bounding box and equipment may be null but vins may not.
     * CarSharingApi.getAvailabilities takes the box as a list of doubles, so a BoundingBox must be
     * turned into numbers before the request.
     */
    fun getAvailabilities(
        start: ZonedDateTime,
        end: ZonedDateTime,
        groups: List<String>?,
        boundingBox: BoundingBox?,
        equipmentList: List<Equipment>?,
        vins: List<String>,
        ccParameters: CcParameters<AvailabilitiesResponse, RequestError>,
    )


    fun createBooking(
        request: BookingRequest,
        ccParameters: CcParameters<Booking, RequestError>,
    )

    fun getAvailability(
        id: String,
        ccParameters: CcParameters<Availability, RequestError>,
    )

    fun getBooking(id: String, ccParameters: CcParameters<Booking, RequestError>)

    /**
     * CarSharingApi.getBookings has nullable vins, start and end, so both this method and
     * getBookings can map onto that one bookings query.
     */
    fun getBookingsByVins(
        vins: List<String>,
        statuses: List<BookingStatusRequest>,
        role: BookingRole,
        start: ZonedDateTime?,
        end: ZonedDateTime?,
        ccParameters: CcParameters<BookingResponse, RequestError>,
    )

    /**
     * Takes a BookingStatusUserRequest, not the BookingStatusRequest type that the listing methods
     * use as a filter.
     */
    fun updateBookingStatus(
        id: String,
        status: BookingStatusUserRequest,
        ccParameters: CcParameters<Booking, RequestError>,
    )

    fun getActiveAvailabilities(
        vins: List<String>,
        ccParameters: CcParameters<AvailabilitiesResponse, RequestError>,
    )

    fun getBookings(
        statuses: List<BookingStatusRequest>,
        role: BookingRole,
        ccParameters: CcParameters<BookingResponse, RequestError>,
    )

}
