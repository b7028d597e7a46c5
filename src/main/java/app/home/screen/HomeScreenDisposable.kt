/*
 * When the home-screen effect leaves composition, dispose unregisters the view model's
 * location-service callback.
 */
package app.home.screen

import androidx.compose.runtime.DisposableEffectResult
import com.normelio.app.crisp.ui.home.HomeScreenViewModel

internal class HomeScreenDisposable2(
    private val viewModel: HomeScreenViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.locationServiceHelper.unregisterCallback()
    }
}
