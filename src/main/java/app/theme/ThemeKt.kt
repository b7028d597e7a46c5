/*
 * Wraps content in a MaterialTheme built from a dark ColorPalette color set and the package-level
 * typography.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.material.darkColors
import app.ui.theme.ColorPalette

/**
 * darkColors takes primary, primaryVariant, secondary, secondaryVariant, background and surface in
 * that order, so background fills both background and surface, and the other colors keep their
 * defaults.
 */
public val colors: Colors = darkColors(
    ColorPalette.primary,
    ColorPalette.primaryVariant,
    ColorPalette.secondary,
    ColorPalette.secondaryVariant,
    ColorPalette.background,
    ColorPalette.background
)

@Composable
public fun Theme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = colors,
        typography = typography,
        content = content
    )
}
