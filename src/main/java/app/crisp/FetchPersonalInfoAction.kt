/*
 * Fetches personal info through the view model's account use case and saves it through the same
 * use case when the call succeeds; any other result is only logged as an error.
 */
package app.crisp

import app.network.ApiResult
import app.profile.PersonalInfo
import com.normelio.app.crisp.MainActivityViewModel
import timber.log.Timber

class FetchPersonalInfoAction(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke() {
        when (val result = viewModel.accountUseCase.getPersonalInfo(null)) {
            is ApiResult.ApiResultSuccess -> {
                val personalInfo = result.data as PersonalInfo?
                personalInfo?.let {
                    viewModel.accountUseCase.savePersonalInfo(it)
                }
                Timber.d("Personal info fetched ${result.data}")
            }
            else -> {
                Timber.e("Error getting personal info! $result")
            }
        }
    }
}
