/*
 * Loads car details for the vin into membershipState. The state is first reset to Idle, so the
 * previous result is not kept while the call runs.
 */
package membership

import app.logging.Logger
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel

class CarInfoAction(private val viewModel: MembershipViewModel, private val vin: String) {
    suspend operator fun invoke() {
        viewModel.membershipState.value = ApiResult.Idle

        Logger.v("getCarInfo for vin $vin")
        viewModel.membershipState.value = viewModel.membershipUseCase.getCarInfo(vin)
    }
}
