/*
 * Reads the camera route's arguments from the back stack entry and shows the camera screen with
 * the activity's view model, camera executor and image capture.
 */
package norneno

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.NorneNoActivity

@Composable
fun CameraScreenContent(
    activity: NorneNoActivity,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // A missing bundle or imageType falls back to FRONT, and a missing bundle makes isDetailView
    // false.
    val imageType = backStackEntry.arguments?.getString("imageType") ?: "FRONT"
    val isDetailView = backStackEntry.arguments?.getBoolean("isDetailView") ?: false
    NorneNoCameraScreen(
        activity = activity,
        viewModel = activity.viewModel,
        navController = navController,
        cameraExecutor = activity.cameraExecutor,
        imageCapture = activity.imageCapture,
        imageType = imageType,
        isDetailView = isDetailView
    )
}
