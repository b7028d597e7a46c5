package mypages

import androidx.compose.material.ModalBottomSheetState

internal suspend fun insuranceBackCoroutine(fragment: InsuranceDetailsFragment, viewModel: ModalBottomSheetState) {
    // Navigates back before hiding the sheet.
    fragment.onBackPressed()
    viewModel.hide()
}
