/*
 * Shows CarInfoScreen for the about destination with a HomeScreenViewModel from Hilt. When the
 * destination sits inside a navigation graph, the view model is scoped to that graph's back stack
 * entry, so other destinations in the graph can share the same instance.
 */
package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.carinfo.CarInfoScreen
import com.normelio.app.crisp.ui.home.HomeScreenViewModel

class HomeScreenComposable(
    private val navState: NavHostController,
    private val onBack: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Scope the view model to the parent graph's entry when the destination has a parent graph
        val parent = entry.destination.parent
        // When the parent graph has no route of its own, its start destination route is used
        // instead; if both are null, the default owner is used.
        val parentRoute = parent?.route ?: parent?.startDestinationRoute
        val viewModel: HomeScreenViewModel =
            if (parentRoute == null) {
                hiltViewModel()
            } else {
                // Keying remember on entry avoids repeating the lookup on every recomposition;
                // getBackStackEntry throws if no entry with that route is on the back stack.
                val parentEntry = remember(entry) { navState.getBackStackEntry(parentRoute) }
                hiltViewModel(parentEntry)
            }
        CarInfoScreen(viewModel, onBack)
    }

}
