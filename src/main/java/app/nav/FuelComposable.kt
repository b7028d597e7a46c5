/*
 * Draws FuelTitleScreen for the fuel destination and passes it the back callback, which
 * NavGraphContent builds to pop the back stack.
 */
package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.home.screen.FuelTitleScreen

class FuelComposable(
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        FuelTitleScreen(onBack)
    }
}
