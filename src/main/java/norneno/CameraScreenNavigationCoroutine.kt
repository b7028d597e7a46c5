/*
 * Reacts to a camera-screen action. When isAllOrNoneEmpty() is true it swaps the current screen
 * for the wizard; otherwise it toggles the bottom sheet.
 */
package norneno

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun cameraScreenNavigation(
    stepper: ModalBottomSheetState,
    navigator: NavHostController,
    viewModel: NorneNoViewModel,
) {
    if (viewModel.isAllOrNoneEmpty()) {
        // Popping first means the wizard replaces this destination instead of stacking on it.
        navigator.popBackStack()
        navigator.navigate("wizard")
    } else {
        if (stepper.isVisible) {
            stepper.hide()
        } else {
            stepper.show()
        }
    }
}
