/*
 * Turns a push message's type key into one of a fixed set of car sharing notification kinds, and
 * supplies the localized title and body text to show for it. A raw key string goes through fromKey
 * in the companion object. That returns a constant, or UNKNOWN for anything that matches no listed
 * key. getTitle and getBody then resolve that constant to a string resource through the given
 * Context. The constants carry no mutable state, so these calls can happen in any order. isAnyKey
 * lets callers test a resolved type against several constants at once.
 */
package app.messaging

import android.content.Context
import com.normelio.prod.normelio_app_android.R

/**
 * Car sharing push notification types, each with its localized title and body.
 * Keys that are not recognized map to UNKNOWN.
 */
enum class CarSharingPushType {
    /** [Lender] New booking request */
    CAR_SHARING_BOOKING_REQUEST_LENDER,

    /** [Lender] Booking cancelled */
    CAR_SHARING_BOOKING_CANCELLED_LENDER,

    /** [Lender] Upcoming booking */
    CAR_SHARING_UPCOMING_BOOKING_LENDER,

    /** [Lender] Upcoming booking, 24h before */
    CAR_SHARING_UPCOMING_BOOKING_24H_LENDER,

    /** [Lender] Upcoming booking, 30 min before */
    CAR_SHARING_UPCOMING_BOOKING_30MIN_LENDER,

    /** [Lender] Upcoming booking 24h, low fuel */
    CAR_SHARING_UPCOMING_BOOKING_24H_LOW_FUEL_LENDER,

    /** [Lender] Upcoming booking 30 min, low fuel */
    CAR_SHARING_UPCOMING_BOOKING3_0MIN_LOW_FUEL_LENDER,

    /** [Lender] Booking ended successfully */
    CAR_SHARING_END_BOOKING_SUCCESS_LENDER,

    /** [Borrower] Booking accepted */
    CAR_SHARING_BOOKING_ACCEPTED_BORROWER,

    /** [Borrower] Booking rejected */
    CAR_SHARING_BOOKING_REJECTED_BORROWER,

    /** [Borrower] Booking cancelled */
    CAR_SHARING_BOOKING_CANCELLED_BORROWER,

    /** [Borrower] Upcoming booking 24h */
    CAR_SHARING_UPCOMING_BOOKING_24H_BORROWER,

    /** [Borrower] Upcoming booking 30 min */
    CAR_SHARING_UPCOMING_BOOKING_30MIN_BORROWER,

    /** [Borrower] Booking ended successfully */
    CAR_SHARING_END_BOOKING_SUCCESS_BORROWER,

    /** [Lender] Extension request from borrower */
    CAR_SHARING_BOOKING_EXTENSION_REQUEST_LENDER,

    /** [Borrower] Extension rejected by lender */
    CAR_SHARING_BOOKING_EXTENSION_REJECTED_BORROWER,

    /** [Borrower] Extension accepted by lender */
    CAR_SHARING_BOOKING_EXTENSION_ACCEPTED_BORROWER,

    /** [Borrower] Booking cancelled (technical) */
    CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_BORROWER,

    /** [Lender] Booking cancelled (technical) */
    CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_LENDER,

    /** Unknown or unmapped type; uses the fallback strings. */
    UNKNOWN
    /**
     * Kotlin needs this semicolon to end the entry list, because the enum declares functions and a
     * companion object after its constants.
     */
    ;

    /**
     * Checks membership in the vararg array, so it is true when this constant equals any argument
     * and false when called with no arguments; for example
     * UNKNOWN.isAnyKey(CAR_SHARING_BOOKING_REQUEST_LENDER, UNKNOWN) is true, while
     * UNKNOWN.isAnyKey() is false.
     */
    fun isAnyKey(vararg types: CarSharingPushType): Boolean = this in types

    /**
     * Looks up the body text for this constant in the resources of the passed Context, so the
     * returned text follows that Context's locale configuration.
     */
    fun getBody(context: Context): String {
        // The when has no else branch, so it must stay exhaustive: adding a constant to the enum
        // fails compilation here and in getTitle until both get a branch, which keeps every type
        // paired with a title and a body.
        val resId = when (this) {
            CAR_SHARING_BOOKING_REQUEST_LENDER -> R.string.push_car_sharing_booking_request_lender_body
            CAR_SHARING_BOOKING_CANCELLED_LENDER -> R.string.push_car_sharing_booking_cancelled_lender_body
            CAR_SHARING_UPCOMING_BOOKING_LENDER -> R.string.push_car_sharing_upcoming_booking_lender_body
            CAR_SHARING_UPCOMING_BOOKING_24H_LENDER -> R.string.push_car_sharing_upcoming_booking_24h_lender_body
            CAR_SHARING_UPCOMING_BOOKING_30MIN_LENDER -> R.string.push_car_sharing_upcoming_booking_30min_lender_body
            CAR_SHARING_UPCOMING_BOOKING_24H_LOW_FUEL_LENDER -> R.string.push_car_sharing_upcoming_booking_24h_low_fuel_lender_body
            CAR_SHARING_UPCOMING_BOOKING3_0MIN_LOW_FUEL_LENDER -> R.string.push_car_sharing_upcoming_booking_30min_low_fuel_lender_body
            CAR_SHARING_END_BOOKING_SUCCESS_LENDER -> R.string.push_car_sharing_end_booking_success_lender_body
            CAR_SHARING_BOOKING_ACCEPTED_BORROWER -> R.string.push_car_sharing_booking_accepted_borrower_body
            CAR_SHARING_BOOKING_REJECTED_BORROWER -> R.string.push_car_sharing_booking_rejected_borrower_body
            CAR_SHARING_BOOKING_CANCELLED_BORROWER -> R.string.push_car_sharing_booking_cancelled_borrower_body
            CAR_SHARING_UPCOMING_BOOKING_24H_BORROWER -> R.string.push_car_sharing_upcoming_booking_24h_borrower_body
            CAR_SHARING_UPCOMING_BOOKING_30MIN_BORROWER -> R.string.push_car_sharing_upcoming_booking_30min_borrower_body
            CAR_SHARING_END_BOOKING_SUCCESS_BORROWER -> R.string.push_car_sharing_end_booking_success_borrower_body
            CAR_SHARING_BOOKING_EXTENSION_REQUEST_LENDER -> R.string.push_car_sharing_booking_extension_request_lender_body
            CAR_SHARING_BOOKING_EXTENSION_REJECTED_BORROWER -> R.string.push_car_sharing_booking_extension_rejected_borrower_body
            CAR_SHARING_BOOKING_EXTENSION_ACCEPTED_BORROWER -> R.string.push_car_sharing_booking_extension_accepted_borrower_body
            CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_BORROWER -> R.string.push_car_sharing_booking_cancelled_technical_borrower_body
            CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_LENDER -> R.string.push_car_sharing_booking_cancelled_technical_lender_body
            // UNKNOWN, which fromKey returns for null or unrecognized keys, gets the generic
            // fallback body, so an unexpected key still yields displayable text.
            UNKNOWN -> R.string.push_fallback_unknown_body
        }
        // References into R.string are checked at build time, so a removed string resource breaks
        // compilation of this when rather than failing at this call.
        return context.resources.getString(resId)
    }

    /**
     * Mirrors getBody with the title resources; a new type therefore needs one matching line in
     * each of the two functions.
     */
    fun getTitle(context: Context): String {
        val resId = when (this) {
            CAR_SHARING_BOOKING_REQUEST_LENDER -> R.string.push_car_sharing_booking_request_lender_title
            CAR_SHARING_BOOKING_CANCELLED_LENDER -> R.string.push_car_sharing_booking_cancelled_lender_title
            CAR_SHARING_UPCOMING_BOOKING_LENDER -> R.string.push_car_sharing_upcoming_booking_lender_title
            CAR_SHARING_UPCOMING_BOOKING_24H_LENDER -> R.string.push_car_sharing_upcoming_booking_24h_lender_title
            CAR_SHARING_UPCOMING_BOOKING_30MIN_LENDER -> R.string.push_car_sharing_upcoming_booking_30min_lender_title
            CAR_SHARING_UPCOMING_BOOKING_24H_LOW_FUEL_LENDER -> R.string.push_car_sharing_upcoming_booking_24h_low_fuel_lender_title
            CAR_SHARING_UPCOMING_BOOKING3_0MIN_LOW_FUEL_LENDER -> R.string.push_car_sharing_upcoming_booking_30min_low_fuel_lender_title
            CAR_SHARING_END_BOOKING_SUCCESS_LENDER -> R.string.push_car_sharing_end_booking_success_lender_title
            CAR_SHARING_BOOKING_ACCEPTED_BORROWER -> R.string.push_car_sharing_booking_accepted_borrower_title
            CAR_SHARING_BOOKING_REJECTED_BORROWER -> R.string.push_car_sharing_booking_rejected_borrower_title
            CAR_SHARING_BOOKING_CANCELLED_BORROWER -> R.string.push_car_sharing_booking_cancelled_borrower_title
            CAR_SHARING_UPCOMING_BOOKING_24H_BORROWER -> R.string.push_car_sharing_upcoming_booking_24h_borrower_title
            CAR_SHARING_UPCOMING_BOOKING_30MIN_BORROWER -> R.string.push_car_sharing_upcoming_booking_30min_borrower_title
            CAR_SHARING_END_BOOKING_SUCCESS_BORROWER -> R.string.push_car_sharing_end_booking_success_borrower_title
            CAR_SHARING_BOOKING_EXTENSION_REQUEST_LENDER -> R.string.push_car_sharing_booking_extension_request_lender_title
            CAR_SHARING_BOOKING_EXTENSION_REJECTED_BORROWER -> R.string.push_car_sharing_booking_extension_rejected_borrower_title
            CAR_SHARING_BOOKING_EXTENSION_ACCEPTED_BORROWER -> R.string.push_car_sharing_booking_extension_accepted_borrower_title
            CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_BORROWER -> R.string.push_car_sharing_booking_cancelled_technical_borrower_title
            CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_LENDER -> R.string.push_car_sharing_booking_cancelled_technical_lender_title
            // Fallback title, paired with the fallback body that getBody picks for UNKNOWN.
            UNKNOWN -> R.string.push_fallback_unknown_title
        }
        // Resolves through context.resources like getBody, so a title and body fetched with the
        // same Context come from the same locale.
        return context.resources.getString(resId)
    }

    /**
     * Holds the parsing side of the enum, namely the key name constants and the mapping from key
     * strings to constants, callable without an instance.
     */
    companion object {
        /**
         * Exposed as a compile-time constant so every reader of the same data uses one spelling;
         * the exact, case-sensitive string "bookingType" is what a map lookup has to match.
         */
        const val KEY_BOOKING_TYPE = "bookingType"
        /**
         * Companion key constant like KEY_BOOKING_TYPE; neither constant is read anywhere inside
         * this enum.
         */
        const val KEY_BOOKING_ID = "bookingIdStr"

        /**
         * Matches the key exactly and case-sensitively against the listed literals, with no
         * trimming, and a null key matches none of them and falls to else. For example
         * "car_sharing_booking_accepted_borrower" gives CAR_SHARING_BOOKING_ACCEPTED_BORROWER,
         * while "Car_Sharing_Booking_Accepted_Borrower", the same key with a trailing space, or
         * null all give UNKNOWN. Because else absorbs everything, a new enum constant compiles
         * without a key here and cannot be produced by parsing until its string is added.
         */
        fun fromKey(key: String?): CarSharingPushType = when (key) {
            "car_sharing_booking_request_lender" -> CAR_SHARING_BOOKING_REQUEST_LENDER
            "car_sharing_booking_cancelled_lender" -> CAR_SHARING_BOOKING_CANCELLED_LENDER
            "car_sharing_upcoming_booking_lender" -> CAR_SHARING_UPCOMING_BOOKING_LENDER
            "car_sharing_upcoming_booking_24h_lender" -> CAR_SHARING_UPCOMING_BOOKING_24H_LENDER
            "car_sharing_upcoming_booking_30min_lender" -> CAR_SHARING_UPCOMING_BOOKING_30MIN_LENDER
            "car_sharing_upcoming_booking_24h_low_fuel_lender" -> CAR_SHARING_UPCOMING_BOOKING_24H_LOW_FUEL_LENDER
            "car_sharing_upcoming_booking_30min_low_fuel_lender" -> CAR_SHARING_UPCOMING_BOOKING3_0MIN_LOW_FUEL_LENDER
            "car_sharing_end_booking_success_lender" -> CAR_SHARING_END_BOOKING_SUCCESS_LENDER
            "car_sharing_booking_accepted_borrower" -> CAR_SHARING_BOOKING_ACCEPTED_BORROWER
            "car_sharing_booking_rejected_borrower" -> CAR_SHARING_BOOKING_REJECTED_BORROWER
            "car_sharing_booking_cancelled_borrower" -> CAR_SHARING_BOOKING_CANCELLED_BORROWER
            "car_sharing_upcoming_booking_24h_borrower" -> CAR_SHARING_UPCOMING_BOOKING_24H_BORROWER
            "car_sharing_upcoming_booking_30min_borrower" -> CAR_SHARING_UPCOMING_BOOKING_30MIN_BORROWER
            "car_sharing_end_booking_success_borrower" -> CAR_SHARING_END_BOOKING_SUCCESS_BORROWER
            "car_sharing_booking_extension_request_lender" -> CAR_SHARING_BOOKING_EXTENSION_REQUEST_LENDER
            "car_sharing_booking_extension_rejected_borrower" -> CAR_SHARING_BOOKING_EXTENSION_REJECTED_BORROWER
            "car_sharing_booking_extension_accepted_borrower" -> CAR_SHARING_BOOKING_EXTENSION_ACCEPTED_BORROWER
            "car_sharing_booking_cancelled_technical_borrower" -> CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_BORROWER
            "car_sharing_booking_cancelled_technical_lender" -> CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_LENDER
            else -> UNKNOWN
        }
    }
}
