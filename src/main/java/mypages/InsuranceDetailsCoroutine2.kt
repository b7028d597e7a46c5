package mypages

import insurance.InsuranceDetailsViewModel2

/**
 * Body launched by LaunchCoroutineThenCallback. It only dismisses the view model.
 */
internal suspend fun insuranceDetailsCoroutine2(viewModel: InsuranceDetailsViewModel2) {
    viewModel.dismiss()
}
