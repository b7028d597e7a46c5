package mypages

import androidx.compose.material.ModalBottomSheetState

/**
 * Body launched by LaunchCoroutineThenCallback. It only hides the sheet.
 */
internal suspend fun insuranceDetailsCoroutine2(viewModel: ModalBottomSheetState) {
    viewModel.hide()
}
