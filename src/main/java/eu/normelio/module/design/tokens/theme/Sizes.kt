package eu.normelio.module.design.tokens.theme

import f3.e_2

val LynkAppBarSize = 56f
val LynkNavigationBarSize = 80f

/**
 * Reuses the app bar and navigation bar sizes; changing either changes these too.
 */
val LynkButtonVariationSizes = ButtonVariationSizes(
    e_2(LynkAppBarSize),
    e_2(LynkNavigationBarSize),
)

val LynkButtonSizes = ButtonSizes(
    e_2(32f),
    e_2(40f),
    e_2(48f),
)

val LynkSpinnerStrokes = SpinnerStrokes(
    thin = e_2(2f),
    thick = e_2(3f)
)

val LynkIconSizes = IconSizes(
    e_2(16f),
    e_2(24f),
    e_2(32f),
)
