/*
 * Declares a composition local for an optional SizeState that reads null when nothing provides
 * one.
 */
package app.image.compose

import androidx.compose.runtime.staticCompositionLocalOf

internal object PainterDefaults {
    val defaultSizeState = staticCompositionLocalOf<SizeState?>(NullProvider)
}
