/*
 * Cancels the membership of one customer's vehicle through the view model's membership use case.
 * It reports the outcome by setting the view model's isRefreshing flag and by logging.
 */
package membership

import app.logging.Logger
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel

class CancelMembershipAction(
    private val customerId: String,
    private val vin: String,
    private val viewModel: MembershipViewModel
) {
    suspend operator fun invoke() {
        Logger.v("cancelMembership for customerId=$customerId vin=$vin")
        val result = viewModel.membershipUseCase.cancelMembership(
            null, customerId, vin, "CM1", null, 100000016, null, null
        )
        // Only Success sets isRefreshing to true, while Error and Loading set it to false. Idle
        // leaves the flag as it was.
        when (result) {
            is ApiResult.Idle -> Unit
            is ApiResult.Success -> {
                viewModel.isRefreshing.value = true
                Logger.v("cancelMembership successful guid=$result")
            }

            is ApiResult.Error -> {
                viewModel.isRefreshing.value = false
                Logger.e("cancelMembership error")
            }

            is ApiResult.Loading -> {
                viewModel.isRefreshing.value = false
                Logger.e("cancelMembership exception")
            }
        }
    }
}
