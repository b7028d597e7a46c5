package app.drawer

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class ContentLambda(val content: @Composable () -> Unit)

@Composable
 operator fun ContentLambda.invoke() {
    /**
     * Every call provides the high content alpha as LocalContentAlpha, overriding any value the caller set.
     */
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
        content()
    }
}
