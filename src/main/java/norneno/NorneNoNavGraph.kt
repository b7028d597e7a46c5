/*
 * Registers the flow's four destinations. Each one renders its screen with the same activity and
 * navigation controller.
 */
package norneno

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.normelio.app.crisp.ui.norneno.NorneNoActivity
import androidx.navigation.NavHostController

fun NavGraphBuilder.norneNoNavGraph(activity: NorneNoActivity, navController: NavHostController) {
    composable("intro") {
        IntroScreenContent(activity, navController)
    }
    // Both arguments are path segments, so callers must build a full route such as
    // camera/imageType=FRONT/isDetailView=false. CameraScreenContent then reads them from the
    // entry's arguments.
    composable(
        route = "camera/imageType={imageType}/isDetailView={isDetailView}",
        arguments = listOf(
            navArgument("imageType") { type = NavType.StringType },
            navArgument("isDetailView") { type = NavType.BoolType }
        )
    ) { backStackEntry ->
        CameraScreenContent(activity, navController, backStackEntry)
    }
    composable("wizard") {
        WizardScreenContent(activity, navController)
    }
    composable("confirmation") {
        ConfirmationScreenContent(activity, navController)
    }
}
