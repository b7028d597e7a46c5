/*
 * Provides two Compose theme wrappers. AppTheme applies a Material theme built from the light
 * colour set below, AppTypography's styles and SpacingDefaults' shapes. SurfaceTheme applies a
 * Material 3 dark colour scheme drawn from ColorPalette.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppTheme {
    /**
     * Colour roles not listed here keep lightColors' defaults.
     */
    val defaultAppColors =
        lightColors(
            primary = ColorPalette.Color10,
            primaryVariant = ColorPalette.Color01,
            secondary = ColorPalette.Color02,
            secondaryVariant = ColorPalette.Color03,
            background = Color.White,
            surface = Color.White,
        )

    @Composable
    fun SurfaceTheme(content: @Composable () -> Unit) {
        androidx.compose.material3.MaterialTheme(
            colorScheme = androidx.compose.material3.darkColorScheme(
                primary = ColorPalette.Divider,
                onPrimary = ColorPalette.Outline,
                onPrimaryContainer = ColorPalette.Surface2,
                surfaceVariant = ColorPalette.Hint,
                outline = ColorPalette.Background,
            ),
            content = content,
        )
    }

    @Composable
    fun AppTheme(content: @Composable () -> Unit) {
        // createTypography runs as an argument, before this theme is provided, so its text colour
        // comes from the MaterialTheme enclosing AppTheme, not from defaultAppColors.
        MaterialTheme(
            colors = defaultAppColors,
            typography = AppTypography.createTypography(),
            shapes = SpacingDefaults.defaultSpacing,
            content = content,
        )
    }
}
