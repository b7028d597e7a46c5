/*
 * Defines two sets of theme corner shapes. One rounds all four corners and the other rounds only
 * the top. Both step through 8, 16 and 24 dp and then a pill.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The integer 50 is a percentage, so each corner's radius is half the shorter side and the shape
 * becomes a capsule.
 */
val LynkRoundedShapes = RoundedShapes(
    RoundedCornerShape(8.dp),
    RoundedCornerShape(16.dp),
    RoundedCornerShape(24.dp),
    RoundedCornerShape(50),
)

// Only the top corners are rounded; the bottom corners stay square.
val LynkRoundedTopShapes = RoundedTopShapes(
    small = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
    large = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    extraLarge = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    pill = RoundedCornerShape(CornerSize(50), CornerSize(50), CornerSize(0), CornerSize(0)),
)
