package app.theme

import app.ui.theme.ColorPalette

/** The app's named colours (backgrounds, surfaces, texts), on the palette's entries. */
object AppColors {
    val background = ColorPalette.background
    @get:JvmName("getBackgroundColor")
    val Background = ColorPalette.background
    val Surface = ColorPalette.Color22
    val SurfaceVariant = ColorPalette.Color23
    /** The condition report overview's title and headings, on the dark background: white. */
    val Color23 = ColorPalette.Color02
    val secondaryText = ColorPalette.Color28
    val TextSecondary = ColorPalette.Color28
    @get:JvmName("getTextSecondaryColor")
    val textSecondary = ColorPalette.Color28
    val TextTertiary = ColorPalette.Color27
    /** A checked box's tick, and a checkbox row's second line. */
    val Checkmark = ColorPalette.Color02
    val Secondary = ColorPalette.Color28
}
