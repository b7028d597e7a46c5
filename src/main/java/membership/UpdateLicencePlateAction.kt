/*
 * Updates the licence plate on one cached membership. It fetches car info for the vin and, on
 * success, copies the returned registration plate onto the matching cached item and posts true to
 * isLoading. Error and Loading results are only logged.
 */
package membership

import app.logging.Logger
import app.network.ApiResult
import app.profile.MembershipInfo
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel

class UpdateLicencePlateAction(
    private val vin: String,
    private val viewModel: MembershipViewModel,
) {
    suspend operator fun invoke() {
        Logger.v("updateMembershipWithLicencePlate for vin $vin")
        when (val apiCallStatus = viewModel.membershipUseCase.getCarInfo(vin)) {
            is ApiResult.Idle -> Unit

            is ApiResult.Success -> {
                val membership =
                    viewModel.cachedItems.find { it.vin == vin }
                // If no cached item has this vin, nothing is changed, but the success log and the
                // isLoading update still happen.
                membership?.let {
                    // Null data writes a null plate, and any non-null data must be a
                    // MembershipInfo for the cast to pass.
                    it.licensePlate = (apiCallStatus.data as MembershipInfo?)?.registrationPlate
                }
                Logger.v("updateMembershipWithLicencePlate successful  membership=$membership")
                viewModel.isLoading.postValue(true)
            }

            is ApiResult.Error -> Logger.e("updateMembershipWithLicencePlate error")

            is ApiResult.Loading -> {
                Logger.e("updateMembershipWithLicencePlate exception")
            }
        }
    }
}
