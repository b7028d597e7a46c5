package app.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * Enter and exit each run for 500 ms. The { it } lambdas hand the full height back, so the content
 * slides in from and out to the bottom edge.
 */
@Composable
public fun AnimatedDialog(visible: Boolean, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            tween(
                durationMillis = 500
            )
        ) { it },
        exit = slideOutVertically(
            tween(
                durationMillis = 500
            )
        ) { it },
        content = content
    )
}
