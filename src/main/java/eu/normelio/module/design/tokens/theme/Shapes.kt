package eu.normelio.module.design.tokens.theme

import y0.d_2
import y0.e_2
import y0.f_2

/**
 * Arguments are positional, so they bind in RoundedShapes' declared order; reordering swaps values
 * between tokens.
 */
val LynkRoundedShapes = RoundedShapes(
    f_2.b(8f),
    f_2.b(16f),
    f_2.b(24f),
    f_2.a(),
)

// Only the top corners are rounded; mask 12 leaves both bottom corners at their defaults.
val LynkRoundedTopShapes = RoundedTopShapes(
    small = f_2.d(8f, 8f, 0f, 0f, 12),
    large = f_2.d(16f, 16f, 0f, 0f, 12),
    extraLarge = f_2.d(24f, 24f, 0f, 0f, 12),
    pill = e_2(d_2(50f), d_2(50f), d_2(0f), d_2(0f)),
)
