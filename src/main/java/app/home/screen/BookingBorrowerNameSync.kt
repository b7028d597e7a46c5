/*
 * Collects the active bookings with a BookingCollector, which updates selectedLenderName; collect
 * suspends while the flow runs, so this function returns only when that flow completes.
 */
package app.home.screen

import androidx.compose.runtime.MutableState
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.syncBookingBorrowerName(
    viewModel: HomeScreenViewModel,
    role: CarRole?,
    selectedLenderName: MutableState<String>,
) {
    viewModel.bookingRepository.bookingPollData.activeBookings.collect(
        collector = BookingCollector(selectedLenderName, role)
    )
}
