package app.theme

import app.ui.theme.ColorPalette

/** The colours of a list row. */
object ListItemColors {
    val background = ColorPalette.Color22
}
