/*
 * Observer that redraws the booking detail fragment from the current booking whenever the lender
 * permission state changes.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.module.carsharing.R.id as ViewIds
import eu.normelio.module.carsharing.core.model.LenderPermissionState

// Refills the booking details and shows the delegated driver message only for partial lenders on open bookings.
internal class LenderPermissionObserver(
    private val fragment: BookingDetailFragment
) : Observer<LenderPermissionState> {
    override fun onChanged(state: LenderPermissionState) {
        // With no booking loaded yet, the whole update is skipped, including the visibility
        // change.
        fragment.bookingDetailViewModel.booking.value?.peekContent()?.booking?.let { booking ->
            fragment.fillContent(booking)
            // Example: PARTIAL_LENDER with ACCEPTED shows the message; PARTIAL_LENDER with any
            // other status hides it.
            if (state == LenderPermissionState.PARTIAL_LENDER && (booking.status == BookingStatus.REQUESTED || booking.status == BookingStatus.ACCEPTED)) {
                // Requires the fragment's view to exist; if it is null, the !! throws.
                fragment.view!!
                    .findViewById<TextView>(ViewIds.bookingDetailDelegatedDriverMessage).visibility =
                    View.VISIBLE
            } else {
                fragment.view!!
                    .findViewById<TextView>(ViewIds.bookingDetailDelegatedDriverMessage).visibility =
                    View.GONE
            }
        }
    }
}
