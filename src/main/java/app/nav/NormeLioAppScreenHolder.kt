package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.rememberNavController
import com.normelio.app.crisp.NormeLioApplication
import eu.normelio.module.common.navigation.NavigationManager
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NormeLioAppScreen(app: NormeLioApplication, navigator: NavigationManager) {
    val navController = rememberNavController()
    // A Unit key starts the collector once and keeps it running across recompositions.
    LaunchedEffect(Unit) {
        navigator.routeFlow.collectLatest { appRoute ->
            navController.navigate(appRoute.path) {
                // Entries above an earlier copy of this route are popped, and that copy is
                // reused rather than pushed again.
                popUpTo(appRoute.path)
                launchSingleTop = true
            }
        }
    }
    NormeLioNavGraph(app, navigator, navController)
}
