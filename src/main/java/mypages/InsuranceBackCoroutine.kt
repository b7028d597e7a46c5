package mypages

import insurance.InsuranceDetailsViewModel2

internal suspend fun insuranceBackCoroutine(fragment: InsuranceDetailsFragment, viewModel: InsuranceDetailsViewModel2) {
    // Navigates back before dismissing the view model.
    fragment.onBackPressed()
    viewModel.dismiss()
}
