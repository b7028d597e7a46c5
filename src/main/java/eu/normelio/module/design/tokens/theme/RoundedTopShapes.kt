package eu.normelio.module.design.tokens.theme

import y0.e_2

/**
 * Each field matches the same-named entry built in LynkRoundedTopShapes.
 */
data class RoundedTopShapes(
    val small: e_2,
    val large: e_2,
    val extraLarge: e_2,
    val pill: e_2,
)
