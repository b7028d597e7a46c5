package app.image.geometry

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor

/**
 * The size scaled by the factor on each axis, e.g. 100x50 by (2, 0.5) gives 200x25.
 */
internal infix fun Size.multiplyScale(scale: ScaleFactor): Size =
    Size(width * scale.scaleX, height * scale.scaleY)
