/*
 * Shows DeveloperRoute for the settings destination, with a DeveloperViewModel built through a
 * factory from the app container, and passes it the back callback.
 */
package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.developer.DeveloperRoute
import app.developer.DeveloperViewModel
import app.developer.DeveloperViewModelFactory
import com.normelio.app.crisp.data.AppContainer

class SettingsComposable(
    private val appContainer: AppContainer,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // A new factory is created on each recomposition, but viewModel() uses it only when its
        // owner holds no DeveloperViewModel yet, so the instance survives recomposition.
        val factory = DeveloperViewModelFactory(appContainer)
        val viewModel: DeveloperViewModel = viewModel(factory = factory)
        DeveloperRoute(viewModel, onBack)
    }
}
