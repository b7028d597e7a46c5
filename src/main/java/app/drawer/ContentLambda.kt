package app.drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class ContentLambda(val content: @Composable () -> Unit)

@Composable
 operator fun ContentLambda.invoke() {
    /**
     * Every call provides getPrimaryAlpha() as LocalProvider, overriding any value the caller set.
     */
    CompositionLocalProvider(LocalProvider provides getPrimaryAlpha()) {
        content()
    }
}
