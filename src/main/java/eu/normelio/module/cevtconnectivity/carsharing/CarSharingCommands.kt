/*
 * Exposes the car-sharing backend operations (availabilities, bookings, extensions, saved
 * locations, vehicle settings, payments and groups) as methods that each build a single backend
 * call and hand it to performCall together with the caller's CcParameters. The type argument of
 * CcParameters fixes the success type each operation reports, with RequestError as the error type.
 * Its traceId is threaded into every backend call. Methods overriding BaseCarSharingFunctions go
 * through wrapper methods on the retrofit object, while the rest reach its api property directly.
 * The calls read no state other than that retrofit object, so they need no particular order.
 */
package eu.normelio.module.cevtconnectivity.carsharing

import eu.normelio.model.connectivity.carsharing.AvailabilitiesResponse
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.AvailabilityQuoteResponse
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRequest
import eu.normelio.model.connectivity.carsharing.BookingResponse
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.model.connectivity.carsharing.BookingStatusUserRequest
import eu.normelio.model.connectivity.carsharing.BoundingBox
import eu.normelio.model.connectivity.carsharing.CreateAvailabilityRequest
import eu.normelio.model.connectivity.carsharing.CreateExtensionRequest
import eu.normelio.model.connectivity.carsharing.Equipment
import eu.normelio.model.connectivity.carsharing.Extension
import eu.normelio.model.connectivity.carsharing.ExtensionStatusRequest
import eu.normelio.model.connectivity.carsharing.GetVehicleSettingsResponse
import eu.normelio.model.connectivity.carsharing.GroupsResponse
import eu.normelio.model.connectivity.carsharing.LocationResponse
import eu.normelio.model.connectivity.carsharing.LocationsResponse
import eu.normelio.model.connectivity.carsharing.LynkDynamicGroupResponse
import eu.normelio.model.connectivity.carsharing.NoIdLocation
import eu.normelio.model.connectivity.carsharing.PatchAvailability
import eu.normelio.model.connectivity.carsharing.PaymentAuthorizationRequest
import eu.normelio.model.connectivity.carsharing.PaymentAuthorizationResponse
import eu.normelio.model.connectivity.carsharing.PaymentInformation
import eu.normelio.model.connectivity.carsharing.RatingRequest
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.vehicle.util.CcParameters
import java.time.ZonedDateTime

/**
 * Implements BaseCarSharingFunctions for the operations shared through that interface, and
 * AccessibleRetrofitCaller, which requires the retrofit property that every method here calls
 * into.
 */
class CarSharingCommands : BaseCarSharingFunctions, AccessibleRetrofitCaller {

    private val TAG = CarSharingCommands::class.simpleName
    /**
     * Created together with each CarSharingCommands instance, so every instance holds its own
     * CarSharingCallsImpl rather than sharing one.
     */
    override val retrofit = CarSharingRetrofitCallsImpl()

    /**
     * Interface operation routed through the wrapper method, which takes the trace id after the
     * request rather than first as the api methods below do.
     */
    override fun createAvailability(
        availabilityRequest: CreateAvailabilityRequest,
        ccParameters: CcParameters<Availability, RequestError>
    ) = performCall(ccParameters) { retrofit.createAvailability(availabilityRequest, ccParameters.traceId) }

    /**
     * Fetches one availability by its id through the wrapper, reporting an Availability on
     * success.
     */
    override fun getAvailability(
        id: String,
        ccParameters: CcParameters<Availability, RequestError>
    ) = performCall(ccParameters) { retrofit.getAvailability(id, ccParameters.traceId) }

    /**
     * Groups, bounding box and equipment may be null; a null one adds no filter to the query.
     */
    override fun getAvailabilities(
        start: ZonedDateTime,
        end: ZonedDateTime,
        groups: List<String>?,
        boundingBox: BoundingBox?,
        equipmentList: List<Equipment>?,
        vins: List<String>,
        ccParameters: CcParameters<AvailabilitiesResponse, RequestError>
    ) =
        performCall(ccParameters) { retrofit.getAvailabilities(start, end, groups, boundingBox, equipmentList, vins, ccParameters.traceId) }

    /**
     * The created Booking is the success value, so CcParameters must be typed with Booking, not
     * BookingResponse.
     */
    override fun createBooking(
        request: BookingRequest,
        ccParameters: CcParameters<Booking, RequestError>
    ) = performCall(ccParameters) { retrofit.createBooking(request, ccParameters.traceId) }

    /**
     * The booking id and the new user-side status are sent together, and the updated Booking comes
     * back as the result.
     */
    override fun updateBookingStatus(
        id: String,
        status: BookingStatusUserRequest,
        ccParameters: CcParameters<Booking, RequestError>
    ) = performCall(ccParameters) { retrofit.updateBookingStatus(id, status, ccParameters.traceId) }

    /**
     * The wrapper expects the trace id between statuses and role, so the argument order here
     * differs from the parameter order.
     */
    override fun getBookings(
        statuses: List<BookingStatusRequest>,
        role: BookingRole,
        ccParameters: CcParameters<BookingResponse, RequestError>
    ) = performCall(ccParameters) { retrofit.getBookings(statuses, ccParameters.traceId, role) }

    /**
     * Start and end may be null and are passed on unchanged, leaving it to the wrapper whether a
     * null bound narrows the query.
     */
    override fun getBookingsByVins(
        vins: List<String>,
        statuses: List<BookingStatusRequest>,
        role: BookingRole,
        start: ZonedDateTime?,
        end: ZonedDateTime?,
        ccParameters: CcParameters<BookingResponse, RequestError>
    ) =
        performCall(ccParameters) { retrofit.getBookingsByVins(vins, statuses, ccParameters.traceId, role, start, end) }

    /**
     * Single-booking lookup, as opposed to the list-returning getBookings and getBookingsByVins.
     */
    override fun getBooking(
        id: String,
        ccParameters: CcParameters<Booking, RequestError>
    ) = performCall(ccParameters) { retrofit.getBooking(id, ccParameters.traceId) }

    /**
     * Takes only VINs and no time window or filters, unlike getAvailabilities, yet reports the
     * same AvailabilitiesResponse type.
     */
    override fun getActiveAvailabilities(
        vins: List<String>,
        ccParameters: CcParameters<AvailabilitiesResponse, RequestError>
    ) = performCall(ccParameters) { retrofit.getActiveAvailabilities(vins, ccParameters.traceId) }

    /**
     * From here on the methods are not interface operations and call retrofit.api directly, always
     * passing the trace id as the first argument.
     */
    fun updateAvailability(
        id: String,
        request: PatchAvailability,
        ccParameters: CcParameters<Availability, RequestError>
    ) = performCall(ccParameters) { retrofit.api.updateAvailability(ccParameters.traceId, id, request) }

    /**
     * Typed with Unit because the delete reports no body on success.
     */
    fun deleteAvailability(
        id: String,
        ccParameters: CcParameters<Unit, RequestError>
    ) = performCall(ccParameters) { retrofit.api.deleteAvailability(ccParameters.traceId, id) }

    /**
     * Asks for a quote on one availability over the given start and end times, which are passed as
     * ZonedDateTime values without conversion.
     */
    fun getAvailabilityQuote(
        availabilityId: String,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        ccParameters: CcParameters<AvailabilityQuoteResponse, RequestError>
    ) =
        performCall(ccParameters) { retrofit.api.getAvailabilityQuote(ccParameters.traceId, availabilityId, startTime, endTime) }

    /**
     * The rating's outcome is reported as a Booking, so callers receive the affected booking
     * rather than a rating object.
     */
    fun rateUser(
        request: RatingRequest,
        ccParameters: CcParameters<Booking, RequestError>
    ) = performCall(ccParameters) { retrofit.api.rateUser(ccParameters.traceId, request) }

    /**
     * Creates an extension from the request alone, with no separate booking id argument.
     */
    fun createExtension(
        extension: CreateExtensionRequest,
        ccParameters: CcParameters<Extension, RequestError>
    ) = performCall(ccParameters) { retrofit.api.createExtension(ccParameters.traceId, extension) }

    /**
     * Looks the extension up by booking id, not by an extension id.
     */
    fun getExtension(
        bookingId: String,
        ccParameters: CcParameters<Extension, RequestError>
    ) = performCall(ccParameters) { retrofit.api.getExtension(ccParameters.traceId, bookingId) }

    /**
     * The status change is keyed by booking id as well, matching getExtension.
     */
    fun updateExtension(
        bookingId: String,
        status: ExtensionStatusRequest,
        ccParameters: CcParameters<Extension, RequestError>
    ) = performCall(ccParameters) { retrofit.api.updateExtension(ccParameters.traceId, bookingId, status) }

    /**
     * Lists all saved locations; the only input is the trace id.
     */
    fun getSavedLocations(
        ccParameters: CcParameters<LocationsResponse, RequestError>
    ) = performCall(ccParameters) { retrofit.api.getSavedLocations(ccParameters.traceId) }

    /**
     * NoIdLocation carries no id, so the id of the stored location is available only in the
     * returned LocationResponse.
     */
    fun addSavedLocation(
        location: NoIdLocation,
        ccParameters: CcParameters<LocationResponse, RequestError>
    ) = performCall(ccParameters) { retrofit.api.addSavedLocation(ccParameters.traceId, location) }

    /**
     * The id travels separately from the NoIdLocation body, which identifies the location to
     * replace.
     */
    fun updateSavedLocation(
        id: String,
        location: NoIdLocation,
        ccParameters: CcParameters<LocationResponse, RequestError>
    ) = performCall(ccParameters) { retrofit.api.updateSavedLocation(ccParameters.traceId, id, location) }

    /**
     * Mirrors deleteAvailability: success carries Unit.
     */
    fun deleteSavedLocation(
        id: String,
        ccParameters: CcParameters<Unit, RequestError>
    ) = performCall(ccParameters) { retrofit.api.deleteSavedLocation(ccParameters.traceId, id) }

    /**
     * Queries settings for several VINs in one call and returns them in one
     * GetVehicleSettingsResponse.
     */
    fun getVehicleSettings(
        vins: List<String>,
        ccParameters: CcParameters<GetVehicleSettingsResponse, RequestError>
    ) = performCall(ccParameters) { retrofit.api.getVehicleSettings(ccParameters.traceId, vins) }

    /**
     * Returns the stored VehicleSettings as the success value.
     */
    fun addVehicleSettings(
        settings: VehicleSettings,
        ccParameters: CcParameters<VehicleSettings, RequestError>
    ) = performCall(ccParameters) { retrofit.api.addVehicleSettings(ccParameters.traceId, settings) }

    /**
     * Updates a single vehicle's settings, identified by the vin argument rather than by the body.
     */
    fun updateVehicleSettings(
        vin: String,
        settings: VehicleSettings,
        ccParameters: CcParameters<VehicleSettings, RequestError>
    ) = performCall(ccParameters) { retrofit.api.updateVehicleSettings(ccParameters.traceId, vin, settings) }

    /**
     * Unlike the expression-bodied methods, this has a block body and returns Unit, so it returns
     * nothing from performCall to the caller.
     */
    fun authorizePayment(
        serviceFeesEnabled: Boolean,
        req: PaymentAuthorizationRequest,
        ccParameters: CcParameters<PaymentAuthorizationResponse, RequestError>
    ) {
        // With service fees enabled the V2 authorization endpoint is used
        if (serviceFeesEnabled) {
            performCall(ccParameters) { retrofit.api.authorizePaymentV2(ccParameters.traceId, req) }
        } else {
            // Both branches send the same request and report the same PaymentAuthorizationResponse
            // type, so callers cannot tell from the result which endpoint answered.
            performCall(ccParameters) { retrofit.api.authorizePayment(ccParameters.traceId, req) }
        }
    }

    /**
     * The id passed here is the payment authorization id, and the api method is named
     * getPaymentInfo rather than getPaymentInformation.
     */
    fun getPaymentInformation(
        paymentAuthorizationId: String,
        ccParameters: CcParameters<PaymentInformation, RequestError>
    ) = performCall(ccParameters) { retrofit.api.getPaymentInfo(ccParameters.traceId, paymentAuthorizationId) }

    /**
     * Lists the dynamic groups for the given user id.
     */
    fun getLynkDynamicGroups(
        userId: String,
        ccParameters: CcParameters<LynkDynamicGroupResponse, RequestError>
    ) = performCall(ccParameters) { retrofit.api.getLynkDynamicGroups(ccParameters.traceId, userId) }

    /**
     * Membership changes take both user and group ids and report Unit on success.
     */
    fun addUserToLynkDynamicGroup(
        userId: String,
        groupId: String,
        ccParameters: CcParameters<Unit, RequestError>
    ) = performCall(ccParameters) { retrofit.api.addUserToLynkDynamicGroup(ccParameters.traceId, userId, groupId) }

    /**
     * Counterpart of addUserToLynkDynamicGroup, with the same argument order after the trace id.
     */
    fun revokeUserLynkDynamicGroupMembership(
        userId: String,
        groupId: String,
        ccParameters: CcParameters<Unit, RequestError>
    ) =
        performCall(ccParameters) { retrofit.api.revokeUserLynkDynamicGroupMembership(ccParameters.traceId, userId, groupId) }

    /**
     * Lists groups without any user or filter argument, only the trace id.
     */
    fun getGroups(
        ccParameters: CcParameters<GroupsResponse, RequestError>
    ) = performCall(ccParameters) { retrofit.api.getGroups(ccParameters.traceId) }
}
