/*
 * Declares the car-sharing HTTP endpoints as suspend functions that return a retrofit2 Response,
 * imported under the alias ResultWrapper, so callers get the HTTP status along with the body
 * rather than only a decoded model. Paths are relative and grouped by resource: availabilities,
 * groups, saved locations, bookings, vehicle settings, extensions, payment authorizations, ratings
 * and user groups. Every call takes an optional X-B3-TraceId header as its first parameter,
 * defaulting to null, so a caller can pass its own B3 trace ID. Because that defaulted parameter
 * comes first, a caller that skips it must pass the later arguments by name. The two list-filtered
 * GETs, getAvailabilities and getBookings, are marked JvmSuppressWildcards so reflection sees
 * exact element types, and several of their query values are flagged encoded.
 */
package eu.normelio.module.cevtconnectivity.carsharing.api

import http.Body
import http.DELETE
import http.GET
import http.Header
import http.PATCH
import http.POST
import http.Path
import http.Query
import eu.normelio.model.connectivity.carsharing.AvailabilitiesResponse
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.AvailabilityQuoteResponse
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRequest
import eu.normelio.model.connectivity.carsharing.BookingResponse
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.model.connectivity.carsharing.BookingStatusUserRequest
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
import retrofit2.Response as ResultWrapper
import java.time.ZonedDateTime

/**
 * Each member pairs an HTTP method annotation and path with parameter annotations that place every
 * argument in a header, path segment, query or body.
 */
internal interface CarSharingApi {

    // region Availability

    @POST("availabilities")
    suspend fun createAvailability(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body availabilityRequest: CreateAvailabilityRequest,
    ): ResultWrapper<Availability>

    // Exact list element types for the query parameters
    @JvmSuppressWildcards
    @GET("availabilities")
    suspend fun getAvailabilities(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Query("start") start: ZonedDateTime,
        @Query("end") end: ZonedDateTime,
        @Query("boundingBox") boundingBox: List<Double>?,
        @Query("groups") groups: List<String>?,
        @Query(value = "equipment", encoded = true) equipmentList: List<Equipment>?,
        @Query("vins") vins: List<String>,
    ): ResultWrapper<AvailabilitiesResponse>

    /**
     * Fetches one availability; the id argument fills the {id} segment, as it also does for the
     * PATCH and DELETE calls that follow.
     */
    @GET("availabilities/{id}")
    suspend fun getAvailability(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") id: String,
    ): ResultWrapper<Availability>

    /**
     * Partial update: the body is a PatchAvailability rather than the CreateAvailabilityRequest
     * used for creation, and the updated Availability comes back.
     */
    @PATCH("availabilities/{id}")
    suspend fun updateAvailability(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") id: String,
        @Body request: PatchAvailability,
    ): ResultWrapper<Availability>

    /**
     * The body type is Unit, so only the response status tells the caller whether the delete
     * succeeded.
     */
    @DELETE("availabilities/{id}")
    suspend fun deleteAvailability(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") id: String,
    ): ResultWrapper<Unit>

    /**
     * Quotes an existing availability for a chosen window. The path segment is named id but is
     * filled from availabilityId, and start and end go out as query parameters.
     */
    @GET("availabilities/{id}/quote")
    suspend fun getAvailabilityQuote(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") availabilityId: String,
        @Query("start") startTime: ZonedDateTime,
        @Query("end") endTime: ZonedDateTime
    ): ResultWrapper<AvailabilityQuoteResponse>

    

    // endregion

    // region Group

    @GET("groups")
    suspend fun getGroups(
        @Header("X-B3-TraceId") customTraceId: String? = null,
    ): ResultWrapper<GroupsResponse>

    // endregion

    // region Location

    @POST("locations")
    suspend fun addSavedLocation(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body location: NoIdLocation,
    ): ResultWrapper<LocationResponse>

    /**
     * Lists saved locations with no filters; only the trace header can be set.
     */
    @GET("locations")
    suspend fun getSavedLocations(
        @Header("X-B3-TraceId") customTraceId: String? = null,
    ): ResultWrapper<LocationsResponse>

    /**
     * As with deleteAvailability, success is read from the status alone because the body is Unit.
     */
    @DELETE("locations/{id}")
    suspend fun deleteSavedLocation(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") id: String,
    ): ResultWrapper<Unit>

    /**
     * Reuses NoIdLocation, the same body that addSavedLocation sends, so the location's id travels
     * only in the path.
     */
    @PATCH("locations/{id}")
    suspend fun updateSavedLocation(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") id: String,
        @Body location: NoIdLocation,
    ): ResultWrapper<LocationResponse>

    // endregion

    // region Booking

    @POST("bookings")
    suspend fun createBooking(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body request: BookingRequest,
    ): ResultWrapper<Booking>

    /**
     * Single booking by id. The list variant below takes nullable vins, statuses, role and time
     * bounds, each marked encoded.
     */
    @GET("bookings/{id}")
    suspend fun getBooking(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") id: String,
    ): ResultWrapper<Booking>

    // Exact list element types for the query parameters
    @JvmSuppressWildcards
    @GET("bookings")
    suspend fun getBookings(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Query(value = "vins", encoded = true) vins: List<String>?,
        @Query(value = "statuses", encoded = true) statuses: List<BookingStatusRequest>?,
        @Query(value = "role", encoded = true) role: BookingRole?,
        @Query(value = "start", encoded = true) start: ZonedDateTime?,
        @Query(value = "end", encoded = true) end: ZonedDateTime?,
    ): ResultWrapper<BookingResponse>

    /**
     * Changes a booking's status with a PATCH whose body is a BookingStatusUserRequest; the
     * updated Booking is returned.
     */
    @PATCH("bookings/{id}")
    suspend fun updateBookingStatus(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") id: String,
        @Body status: BookingStatusUserRequest,
    ): ResultWrapper<Booking>

    // endregion

    // region VehicleSettings

    @POST("vehiclesettings")
    suspend fun addVehicleSettings(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body vehicleSettings: VehicleSettings
    ): ResultWrapper<VehicleSettings>

    /**
     * The vins list is required here, unlike the nullable vins filter of getBookings.
     */
    @GET("vehiclesettings")
    suspend fun getVehicleSettings(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Query("vins") vins: List<String>
    ): ResultWrapper<GetVehicleSettingsResponse>

    /**
     * Vehicle settings are addressed by VIN in the path rather than by a separate id.
     */
    @PATCH("vehiclesettings/{vin}")
    suspend fun updateVehicleSettings(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("vin") vin: String,
        @Body vehicleSettings: VehicleSettings
    ): ResultWrapper<VehicleSettings>

    // region Extensions
    @POST("extensions")
    suspend fun createExtension(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body extension: CreateExtensionRequest
    ): ResultWrapper<Extension>

    /**
     * The {id} segment is filled from the parameter named bookingId.
     */
    @GET("extensions/{id}")
    suspend fun getExtension(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") bookingId: String
    ): ResultWrapper<Extension>

    /**
     * Uses the same bookingId-to-{id} mapping as getExtension; the body carries an
     * ExtensionStatusRequest, and the updated Extension is returned.
     */
    @PATCH("extensions/{id}")
    suspend fun updateExtension(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("id") bookingId: String,
        @Body status: ExtensionStatusRequest
    ) : ResultWrapper<Extension>
    // endregion

    // region PaymentInstruments / Authorize
    @POST("payment-authorizations")
    suspend fun authorizePayment(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body request: PaymentAuthorizationRequest,
    ): ResultWrapper<PaymentAuthorizationResponse>

    /**
     * Takes the same request and returns the same response type as authorizePayment; only the path
     * differs, so the caller picks the endpoint by choosing the method.
     */
    @POST("payment-authorizations-v2")
    suspend fun authorizePaymentV2(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body request: PaymentAuthorizationRequest,
    ): ResultWrapper<PaymentAuthorizationResponse>

    /**
     * Looks up payment information by an authorization id under the payment-instrument path.
     */
    @GET("payment-instrument/{authorizationId}")
    suspend fun getPaymentInfo(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("authorizationId") authorizationId: String,
    ): ResultWrapper<PaymentInformation>
    // endregion

    // region Ratings
    @POST("ratings")
    suspend fun rateUser(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body request: RatingRequest,
    ): ResultWrapper<Booking>
    // endregion

    // region LynkDynamicGroups
    @GET("GetActiveAvailabilities")
    suspend fun getActiveAvailabilities(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Query("vins") vins: List<String>
    ): ResultWrapper<AvailabilitiesResponse>

    /**
     * Lists the groups of the one user whose id fills the path.
     */
    @GET("users/{userId}/groups")
    suspend fun getLynkDynamicGroups(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("userId") userId: String
    ) : ResultWrapper<LynkDynamicGroupResponse>

    /**
     * Adds the user to the group named by the two path segments; the body is Unit, so the status
     * carries the result.
     */
    @POST("users/{userId}/groups/{groupId}")
    suspend fun addUserToLynkDynamicGroup(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("userId") userId: String, @Path("groupId") groupId: String
    ): ResultWrapper<Unit>

    /**
     * Undoes addUserToLynkDynamicGroup with a DELETE on the same path shape.
     */
    @DELETE("users/{userId}/groups/{groupId}")
    suspend fun revokeUserLynkDynamicGroupMembership(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path("userId") userId: String, @Path("groupId") groupId: String
    ): ResultWrapper<Unit>
    // endregion

}
