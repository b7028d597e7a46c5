/*
 * Loads the lender's membership and then the lender status, pushes the outcome into the view
 * model, and starts polling only after a successful first status.
 */
package app.sharing.coroutines

import app.network.ApiResult.ApiResultSuccess
import app.profile.LenderStatus
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel

suspend fun getLenderStatusCoroutine(viewModel: LenderSharingSetupViewModel, membershipId: String) {
    // Without a market country code the function returns at once and leaves the view state
    // untouched.
    val countryCode = viewModel.market?.countryCode ?: return
    val membershipsResult = viewModel.membershipUseCase.getMembership(membershipId)
    if (membershipsResult !is ApiResultSuccess) {
        viewModel.applyLenderResult(membershipsResult)
        return
    }
    val carSharingMembership =
        membershipsResult.data ?: emptyList()
    // A null result is skipped without applying anything; any other failure is applied and ends
    // the run.
    val statusResult = viewModel.requestLenderStatus(carSharingMembership, membershipId)
    if (statusResult !is ApiResultSuccess) {
        statusResult?.let(viewModel::applyLenderResult)
        return
    }
    val hasCarOwnerMembership = viewModel.hasCarOwnerMembership(
        membershipId,
        carSharingMembership
    )
    // Polling begins only after this first status has been applied.
    val response = statusResult.data as LenderStatus
    viewModel.applyStatusUpdate(
        isInsuranceRequired = hasCarOwnerMembership,
        lenderStatus = response,
        allowUpdate = false
    )
    viewModel.pollStatus()
}
