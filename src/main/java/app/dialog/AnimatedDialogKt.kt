package app.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import n0.u0_2

/**
 * Enter and exit each run for 500 ms. The { it } lambdas hand their argument back unchanged.
 */
@Composable
public fun AnimatedDialog(visible: Boolean, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = u0_2.l(
            tween(
                durationMillis = 500
            )
        ) { it },
        exit = u0_2.p(
            tween(
                durationMillis = 500
            )
        ) { it },
        content = content
    )
}
