/*
 * Draws BatteryBackBar for the battery destination and hands it the back callback, which
 * NavGraphContent builds to pop the back stack.
 */
package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.home.screen.BatteryBackBar

class BatteryComposable(
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        BatteryBackBar(onBack)
    }
}
