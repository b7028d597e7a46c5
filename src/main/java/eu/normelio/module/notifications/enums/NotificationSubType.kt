/*
 * Enumerates every notification sub type as a constant paired with its string in subType. The
 * strings are lowercase snake_case and equal the constant name lowercased for all but two
 * constants. The constants fall into groups by feature: remote commands, car sharing, battery
 * charging, maintenance and over-the-air installation.
 */
package eu.normelio.module.notifications.enums

/**
 * Notification sub type
 */
enum class NotificationSubType(val subType: String) {
    LAST_MILE_NAVIGATION("last_mile_navigation"),
    THEFT_ALARM_ACTIVATED("theft_alarm_activated"),
    /**
     * Both climate control strings insert "_success" after the constant's words, so lowercasing
     * the name does not give the string; compare against subType instead.
     */
    REMOTE_CLIMATE_CONTROL_STARTED("remote_climate_control_success_started"),
    REMOTE_CLIMATE_CONTROL_STOPPED("remote_climate_control_success_stopped"),
    VEHICLE_UNLOCKED("vehicle_unlocked"),
    REMOTE_COMMAND_REQUEST_SUCCESS("remote_command_request_success"),
    REMOTE_COMMAND_REQUEST_FAILURE("remote_command_request_failure"),
    TIRE_PRESSURE_WARNING("tire_pressure_warning"),
    /**
     * Car sharing constants end in LENDER or BORROWER by recipient role; only the lender side has
     * booking request, untimed upcoming and low fuel entries.
     */
    CAR_SHARING_BOOKING_REQUEST_LENDER("car_sharing_booking_request_lender"),
    CAR_SHARING_BOOKING_CANCELLED_LENDER("car_sharing_booking_cancelled_lender"),
    CAR_SHARING_UPCOMING_BOOKING_LENDER("car_sharing_upcoming_booking_lender"),
    CAR_SHARING_UPCOMING_BOOKING_24H_LENDER("car_sharing_upcoming_booking_24h_lender"),
    CAR_SHARING_UPCOMING_BOOKING_30MIN_LENDER("car_sharing_upcoming_booking_30min_lender"),
    CAR_SHARING_UPCOMING_BOOKING_24H_LOW_FUEL_LENDER("car_sharing_upcoming_booking_24h_low_fuel_lender"),
    CAR_SHARING_UPCOMING_BOOKING_30MIN_LOW_FUEL_LENDER("car_sharing_upcoming_booking_30min_low_fuel_lender"),
    CAR_SHARING_END_BOOKING_SUCCESS_LENDER("car_sharing_end_booking_success_lender"),
    /**
     * Accepted and rejected exist only for borrowers, while cancelled, 24h, 30min and end success
     * entries appear for both roles.
     */
    CAR_SHARING_BOOKING_ACCEPTED_BORROWER("car_sharing_booking_accepted_borrower"),
    CAR_SHARING_BOOKING_REJECTED_BORROWER("car_sharing_booking_rejected_borrower"),
    CAR_SHARING_BOOKING_CANCELLED_BORROWER("car_sharing_booking_cancelled_borrower"),
    CAR_SHARING_UPCOMING_BOOKING_24H_BORROWER("car_sharing_upcoming_booking_24h_borrower"),
    CAR_SHARING_UPCOMING_BOOKING_30MIN_BORROWER("car_sharing_upcoming_booking_30min_borrower"),
    CAR_SHARING_END_BOOKING_SUCCESS_BORROWER("car_sharing_end_booking_success_borrower"),
    BATTERY_CHARGING_STARTED("battery_charging_started"),
    BATTERY_CHARGING_ENDED("battery_charging_ended"),
    BATTERY_CHARGING_FAILURE("battery_charging_failure"),
    MAINTENANCE_LOW_ENGINE_OIL_LEVEL("maintenance_low_engine_oil_level"),
    MAINTENANCE_LOW_ENGINE_OIL_PRESSURE("maintenance_low_engine_oil_pressure"),
    MAINTENANCE_LOW_ENGINE_COOLANT_LEVEL("maintenance_low_engine_coolant_level"),
    MAINTENANCE_LOW_BRAKE_FLUID_LEVEL("maintenance_low_brake_fluid_level"),
    MAINTENANCE_LOW_WASHER_FLUID_LEVEL("maintenance_low_washer_fluid_level"),
    /**
     * Bulb faults use plural BULBS for a whole set and singular BULB with LEFT or RIGHT for one
     * side; low and high beam have both forms.
     */
    MAINTENANCE_FAULTY_LEFT_TURN_BULBS("maintenance_faulty_left_turn_bulbs"),
    MAINTENANCE_FAULTY_RIGHT_TURN_BULBS("maintenance_faulty_right_turn_bulbs"),
    MAINTENANCE_FAULTY_LOW_BEAM_BULBS("maintenance_faulty_low_beam_bulbs"),
    MAINTENANCE_FAULTY_LEFT_LOW_BEAM_BULB("maintenance_faulty_left_low_beam_bulb"),
    MAINTENANCE_FAULTY_RIGHT_LOW_BEAM_BULB("maintenance_faulty_right_low_beam_bulb"),
    MAINTENANCE_FAULTY_HIGH_BEAM_BULBS("maintenance_faulty_high_beam_bulbs"),
    MAINTENANCE_FAULTY_LEFT_HIGH_BEAM_BULB("maintenance_faulty_left_high_beam_bulb"),
    MAINTENANCE_FAULTY_RIGHT_HIGH_BEAM_BULB("maintenance_faulty_right_high_beam_bulb"),
    MAINTENANCE_FAULTY_FRONT_FOG_BULBS("maintenance_faulty_front_fog_bulbs"),
    MAINTENANCE_FAULTY_REAR_FOG_BULBS("maintenance_faulty_rear_fog_bulbs"),
    MAINTENANCE_FAULTY_STOP_BULBS("maintenance_faulty_stop_bulbs"),
    MAINTENANCE_FAULTY_POSITION_BULBS("maintenance_faulty_position_bulbs"),
    MAINTENANCE_FAULTY_DAY_RUNNING_BULBS("maintenance_faulty_day_running_bulbs"),
    OTA_INSTALLATION_SCHEDULED("ota_installation_scheduled"),

    OTA_INSTALLATION_STARTED("ota_installation_started"),

    OTA_INSTALLATION_COMPLETED("ota_installation_completed"),

    OTA_INSTALLATION_DEFERRED("ota_installation_deferred"),

    /**
     * This last constant has no trailing comma, so a new entry appended after it needs one added
     * here.
     */
    OTA_INSTALLATION_FAILED("ota_installation_failed")
}
