package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import c1.v_2

/**
 * The background palette entry is passed for both of the last two arguments.
 */
public val colors: Colors = v_2.c(
    ColorPalette.primary,
    ColorPalette.primaryVariant,
    ColorPalette.secondary,
    ColorPalette.secondaryVariant,
    ColorPalette.background,
    ColorPalette.background
)

@Composable
public fun Theme(content: @Composable () -> Unit) {
    // Only the colors and typography below are supplied; shapes keep Material defaults.
    MaterialTheme(
        colors = colors,
        typography = typography,
        content = content
    )
}
