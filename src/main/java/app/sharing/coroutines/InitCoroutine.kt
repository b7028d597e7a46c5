/*
 * Resolves key access through a vehicle-list callback, marks the screen as loading, then fetches
 * the lender status on the IO dispatcher.
 */
package app.sharing.coroutines

import app.logging.Logger2
import app.mypages.coroutines.DataState
import androidx.lifecycle.viewModelScope
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

suspend fun initCoroutine(viewModel: LenderSharingSetupViewModel) {
    // Suspends until LenderStatusCallback resumes the continuation, so hasKeyAccess is set before
    // loading is posted.
    viewModel.hasKeyAccess = suspendCoroutine { continuation ->
        viewModel.accountUseCase.getActiveVehicles(LenderStatusCallback(viewModel, continuation))
    }
    Logger2.log("getLenderStatus ")
    viewModel.viewStateLiveData.postValue(DataState.Loading)
    val membershipId = viewModel.membershipId
    // With no membership id, nothing is fetched and the state stays at Loading.
    if (membershipId != null)
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            getLenderStatusCoroutine(viewModel, membershipId)
        }
}
