/*
 * Holds the lender flag and booking id for the booking detail screen, and converts them to and
 * from a Bundle or a SavedStateHandle. Both readers demand each key and reject a null id by
 * throwing IllegalArgumentException. The keys equal ARG_IS_LENDER and ARG_BOOKING_ID, so extras
 * from the id-based newIntent parse. Extras from the Booking-based newIntent lack "booking_id" and
 * make fromBundle throw.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BookingDetailActivityArgs(
    val isLender: Boolean,
    val bookingId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_lender", this.isLender)
        result.putString("booking_id", this.bookingId)
        return result
    }

    /**
     * Stores the same two keys as toBundle, so fromSavedStateHandle reads back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("is_lender", isLender)
        result.set("booking_id", bookingId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingDetailActivityArgs {
            // Sets this class's loader on the bundle before any values are read from it.
            bundle.setClassLoader(BookingDetailActivityArgs::class.java.classLoader)
            val __isLender: Boolean
            // getBoolean returns false for a missing key, so presence is checked first instead of
            // silently defaulting.
            if (bundle.containsKey("is_lender")) {
                __isLender = bundle.getBoolean("is_lender")
            } else {
                throw IllegalArgumentException("Required argument \"is_lender\" is missing and does not have an android:defaultValue")
            }
            val __bookingId : String?
            if (bundle.containsKey("booking_id")) {
                __bookingId = bundle.getString("booking_id")
                // A key that is present but holds a null value is rejected as well.
                if (__bookingId == null) {
                    throw IllegalArgumentException("Argument \"booking_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking_id\" is missing and does not have an android:defaultValue")
            }
            return BookingDetailActivityArgs(isLender = __isLender, bookingId = __bookingId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookingDetailActivityArgs {
            // Nullable because get returns null for a stored null. The check below turns that case
            // into an exception, which lets the constructor call take a plain Boolean.
            val __isLender: Boolean?
            if (savedStateHandle.contains("is_lender")) {
                __isLender = savedStateHandle.get<Boolean>("is_lender")
                if (__isLender == null) {
                    throw IllegalArgumentException("Argument \"is_lender\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"is_lender\" is missing and does not have an android:defaultValue")
            }
            val __bookingId : String?
            if (savedStateHandle.contains("booking_id")) {
                __bookingId = savedStateHandle.get<String>("booking_id")
                if (__bookingId == null) {
                    throw IllegalArgumentException("Argument \"booking_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking_id\" is missing and does not have an android:defaultValue")
            }
            return BookingDetailActivityArgs(isLender = __isLender, bookingId = __bookingId)
        }
    }
}
