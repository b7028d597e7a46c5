package norneno

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.NorneNoActivity

/**
 * Dismiss goes through the activity's back handling; submit finishes the activity directly.
 */
@Composable
fun IntroScreenContent(activity: NorneNoActivity, navController: NavHostController) {
    NorneNoIntroScreen(
        viewModel = activity.viewModel,
        navController = navController,
        onDismiss = { activity.onBackPressed() },
        onSubmit = { 
            activity.finish()
        }
    )
}
