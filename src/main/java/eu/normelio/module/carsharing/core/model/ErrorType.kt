/*
 * Names which request or step failed, so error handling can tell failures apart by their cause.
 */
package eu.normelio.module.carsharing.core.model

enum class ErrorType {
    FETCH_BOOKING,
    FETCH_EXTENSION,
    FETCH_VEHICLE,
    FETCH_VEHICLE_LIFECYCLE,
    FETCH_VEHICLE_FOR_ENDING,
    PAYMENT_AUTHORIZATION_FAILED,
    REQUEST_BOOKING,
    REQUEST_BOOKING_EXTENSION,
    UPDATE_AVAILABILITIES,
    UPDATE_EXTENSION,
    UPDATE_BOOKING,
    END_BOOKING,
    ARVATO_COMMUNICATION_ISSUE
}
