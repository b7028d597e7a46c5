/*
 * Sets the theme's sizes in dp for bars, buttons, spinner strokes and icons.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.unit.Dp

val LynkAppBarSize = 56f
val LynkNavigationBarSize = 80f

/**
 * Reuses the two bar constants, so changing either one also changes these button sizes.
 */
val LynkButtonVariationSizes = ButtonVariationSizes(
    Dp(LynkAppBarSize),
    Dp(LynkNavigationBarSize),
)

val LynkButtonSizes = ButtonSizes(
    Dp(32f),
    Dp(40f),
    Dp(48f),
)

val LynkSpinnerStrokes = SpinnerStrokes(
    thin = Dp(2f),
    thick = Dp(3f)
)

val LynkIconSizes = IconSizes(
    Dp(16f),
    Dp(24f),
    Dp(32f),
)
