/*
 * Rebuilds the Compose content of the login view on every navigation emission, choosing what to
 * render from the emitted stage and its payload. It runs alongside AppStateCollector on the same
 * binding, and the LOGIN branch also sets view visibility and the bottom navigation selection
 * directly. The consent branch relies on IntValueGetter and NegateIntGetter for its slide offsets.
 */
package app.crisp

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.remember
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.normelio.app.crisp.MainActivity
import com.normelio.app.crisp.MainActivityViewModel
import com.normelio.app.crisp.data.account.impl.AccountState
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.flow.collectLatest
import login.LoginScreen
import navigation.NavDestination
import app.ui.theme.AppTheme.AppTheme

/**
 * Coroutine collector that observes [MainActivityViewModel.navigationFlow] on
 * Lifecycle.State.STARTED and rebuilds the Compose setContent block under
 * binding.composeViewLogin based on the current stage:
 *
 *  - `NavDestination.LOGIN` → login screen, hides the fragment host and
 *    selects the my-car tab
 *  - `NavDestination.CONSENT` → consent content with a vertical slide transition
 *  - else → setupWindowInsets()
 */
class AppStateContentCollector(private val activity: MainActivity) {

    internal suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.getMainViewModel().navigationFlow.collectLatest { state ->
                val composeView = activity.binding.composeViewLogin
                // Each emission replaces the whole composable passed to this view, so only the
                // latest stage's branch is composed.
                composeView.setContent {
                    AppTheme {
                        when (state.stage) {
                            NavDestination.LOGIN -> {
                                val constraintSet = activity.binding.root as ConstraintLayout
                                // The listener returns insets unmodified, and since a view holds
                                // one such listener, this replaces whatever listener the root had
                                // before.
                                ViewCompat.setOnApplyWindowInsetsListener(constraintSet) { _, insets -> insets }
                                LoginScreen()
                                // These view and navBar changes run during composition of the
                                // LOGIN branch, not at the moment the flow emits.
                                composeView.isVisible = true
                                activity.binding.main.fragmentContainerView.isVisible = false
                                activity.navBar.selectedItemId = R.id.navigation_my_car
                            }
                            NavDestination.CONSENT -> {
                                activity.setupWindowInsets()

                                // The cast throws ClassCastException unless every CONSENT state
                                // carries an AccountState.ShowConsent payload.
                                val showConsent = state.payload as AccountState.ShowConsent
                                // Keyed on the constant 300, so the same spec lambda is kept
                                // across recompositions.
                                val transitionSpec: AnimatedContentTransitionScope<AccountState.ShowConsent>.() -> ContentTransform =
                                    remember(300) {
                                        {
                                            // The offset lambdas receive the content's full
                                            // height. For a height of 800 px, new content starts
                                            // 800 px below and slides in, while old content leaves
                                            // to -800 px, upward, both over 300 ms.
                                            slideInVertically(tween(300), IntValueGetter) togetherWith
                                                slideOutVertically(tween(300), NegateIntGetter)
                                        }
                                    }
                                // transitionSpec runs when targetState changes, and each
                                // ShowConsent is rendered by ConsentContent.consentContent.
                                AnimatedContent(
                                    targetState = showConsent,
                                    transitionSpec = transitionSpec,
                                    content = ConsentContent.consentContent,
                                )
                            }
                            else -> {
                                // Other stages only reapply window insets and compose nothing
                                // inside the theme.
                                activity.setupWindowInsets()
                            }
                        }
                    }
                }
            }
        }
    }
}
