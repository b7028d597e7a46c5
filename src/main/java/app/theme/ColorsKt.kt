package app.theme

import app.ui.theme.ColorPalette

/** The label under an empty photo slot of the condition report (secondary text). */
val LabelTextColor = ColorPalette.Color28

/** The camera's shutter circle, drawn over the preview (opaque white). */
val CircleColor = ColorPalette.Color02
