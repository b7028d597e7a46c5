/*
 * Handles a tap on a photo slot. If the slot's photo failed to upload, a coroutine shows the photo
 * source sheet and then stores the held photo as the selected attachment. Any other state leaves
 * the current screen and opens the camera route for the slot's step in detail view.
 */
package norneno

import androidx.compose.runtime.MutableState
import app.norneno.NorneNoPhoto
import app.norneno.PhotoUploadState
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhotoClickAction(
    private val photo: NorneNoPhoto,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val photoSource: ModalBottomSheetState,
    private val viewModel: NorneNoViewModel,
    private val photoState: MutableState<NorneNoPhoto>,
) : () -> Unit {
    override fun invoke() {
        if (photo.state == PhotoUploadState.FAILED) {
            scope.launch {
                PhotoCaptureAction(photoSource, viewModel, photoState).invoke()
            }
        } else {
            // The back stack is popped before navigating, so the camera screen replaces the
            // current destination instead of stacking on top of it.
            navController.popBackStack()
            // For a step named FRONT, the route becomes camera/imageType=FRONT/isDetailView=true.
            val route = "camera/imageType={imageType}/isDetailView={isDetailView}"
                .replace(
                    "{imageType}",
                    photoState.value.step.name
                )
                .replace(
                    "{isDetailView}",
                    true.toString()
                )
            navController.navigate(
                route
            )
        }
    }
}
