/*
 * Shows the wizard screen with the activity's view model and the shared navigation controller.
 */
package norneno

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.NorneNoActivity

@Composable
fun WizardScreenContent(activity: NorneNoActivity, navController: NavHostController) {
    NorneNoScreen(
        viewModel = activity.viewModel,
        navController = navController
    )
}
