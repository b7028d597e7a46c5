package mypages

import androidx.compose.material.ModalBottomSheetState

/**
 * Body launched by LaunchCoroutineThenCallback. It only hides the sheet.
 */
internal suspend fun hideSheetCoroutine(viewModel: ModalBottomSheetState) {
    viewModel.hide()
}
