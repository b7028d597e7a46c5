package eu.normelio.module.design.tokens.theme

import f3.e_2

/**
 * Values descend from 32 to 1, bound positionally to Spacings' parameter order.
 */
val LynkSpacings = Spacings(
    e_2(32f),
    e_2(24f),
    e_2(16f),
    e_2(12f),
    e_2(8f),
    e_2(4f),
    e_2(1f),
)
