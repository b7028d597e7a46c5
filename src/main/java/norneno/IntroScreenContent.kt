package norneno

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.NorneNoActivity

/**
 * Close goes through the activity's back handling; the intro's button creates the report
 * (NorneNoLoadLambda), whose Created state opens the camera.
 */
@Composable
fun IntroScreenContent(activity: NorneNoActivity, navController: NavHostController) {
    NorneNoIntroScreen(
        norneNoViewModel = activity.viewModel,
        navController = navController,
        onNavigateToCamera = NorneNoLoadLambda(activity),
        onClose = { activity.onBackPressed() }
    )
}
