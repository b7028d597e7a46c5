/*
 * Camera photo action: if isAllOrNoneEmpty() is true, the current destination is replaced by the
 * wizard route; otherwise the sheet is shown when hidden and hidden when visible.
 */
package norneno

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun cameraScreenPhoto(
    stepper: ModalBottomSheetState,
    navigator: NavHostController,
    viewModel: NorneNoViewModel,
) {
    if (viewModel.isAllOrNoneEmpty()) {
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
