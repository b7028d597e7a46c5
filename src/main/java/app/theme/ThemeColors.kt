package app.theme

import app.ui.theme.ColorPalette

/** The colours the app's Compose screens take from the theme, on the palette's entries. */
object ThemeColors {
    val backgroundColor = ColorPalette.background
    val Surface = ColorPalette.Color22
    val primaryText = ColorPalette.Color02
    val DefaultText = ColorPalette.Color02
    val SecondaryText = ColorPalette.Color28
}
