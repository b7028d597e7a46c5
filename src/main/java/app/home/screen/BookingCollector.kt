/*
 * Scans each emitted booking list for the first booking that is ACTIVE_BY_BORROWER, ACCEPTED or
 * ACTIVE_BY_START, and copies that booking's lender first name into the shared name state.
 */
package app.home.screen

import androidx.compose.runtime.MutableState
import com.normelio.app.crisp.data.booking.BookingData
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.data.user.CarRoleTypes
import eu.normelio.model.connectivity.carsharing.BookingStatus
import kotlinx.coroutines.flow.FlowCollector

internal class BookingCollector(
    private val selectedName: MutableState<String>,
    private val role: CarRole?
) : FlowCollector<List<BookingData>> {
    override suspend fun emit(value: List<BookingData>) {
        // The role test does not depend on the booking, so a null or non-borrower role matches
        // nothing and leaves the name untouched.
        val bookingData = value.find {
            contains(
                it.originalBooking.status,
                BookingStatus.ACTIVE_BY_BORROWER,
                BookingStatus.ACCEPTED,
                BookingStatus.ACTIVE_BY_START
            ) && contains(
                role?.carRoleType,
                CarRoleTypes.UpcomingBorrower,
                CarRoleTypes.Borrower
            )
        }
        bookingData?.let {
            // Writes only on change; a null first name becomes an empty string, and an empty list
            // or no match keeps the previous name.
            if (selectedName.value != (it.lender.firstName ?: ""))
                selectedName.value = it.lender.firstName ?: ""
        }
    }
}

/** True when [value] is one of [values]; a null value matches none. */
private fun <T> contains(value: T?, vararg values: T): Boolean = value != null && value in values
