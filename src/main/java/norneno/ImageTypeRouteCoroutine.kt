/*
 * Hides the sheet, then opens the camera in detail view for the selected attachment's step,
 * replacing the current destination; with no selection or step it only hides.
 */
package norneno

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun imageTypeRoute(
    stepper: ModalBottomSheetState,
    viewModel: NorneNoViewModel,
    navigator: NavHostController,
) {
    stepper.hide()
    viewModel.selectedAttachment?.step?.let {
        navigator.popBackStack()

        // Build route with image type and detail view flag
        val imageTypeName = it.name
        val isDetailView = true

        // Placeholders are swapped as text, so a step named FRONT yields
        // camera/imageType=FRONT/isDetailView=true.
        navigator.navigate("camera/imageType={imageType}/isDetailView={isDetailView}"
                .replace("{imageType}", imageTypeName)
                .replace("{isDetailView}", isDetailView.toString()))
    }
}
