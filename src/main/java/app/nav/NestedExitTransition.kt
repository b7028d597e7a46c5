/*
 * Gives the pop-exit animation for settings: the entry being popped slides out rightwards over 700
 * ms, as the reverse of RootExitTransition.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object NestedExitTransition {
    val instance: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(700)
        )
    }
}
