/*
 * Keeps the fragment nav host and the login Compose view from being shown together, driven by the
 * view model's tab visibility flow. collect() suspends until the activity's lifecycle is
 * destroyed, so the caller must launch it in its own coroutine.
 */
package app.crisp

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.normelio.app.crisp.MainActivity
import com.normelio.app.crisp.MainActivityViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine collector that observes [MainActivityViewModel.tabVisibilityState]
 * on Lifecycle.State.STARTED and swaps visibility of:
 *  - binding.main.fragmentContainerView (Fragment nav host)
 *  - binding.composeViewLogin (Compose login content)
 */
class AppStateCollector(private val activity: MainActivity) {

    internal suspend fun collect() {
        // Collection is cancelled when the activity falls below STARTED and restarts on return, so
        // the views are only touched while the activity is started.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.getMainViewModel().tabVisibilityState.collectLatest { state ->
                when (state) {
                    MainActivityViewModel.Visibility.VISIBLE -> {
                        activity.binding.main.fragmentContainerView.isVisible = true
                        activity.binding.composeViewLogin.isVisible = false
                    }
                    MainActivityViewModel.Visibility.HIDDEN -> {
                        activity.binding.main.fragmentContainerView.isVisible = false
                        activity.binding.composeViewLogin.isVisible = true
                    }
                    // INITIAL leaves both views in whatever visibility they already have.
                    MainActivityViewModel.Visibility.INITIAL -> Unit
                }
            }
        }
    }
}
