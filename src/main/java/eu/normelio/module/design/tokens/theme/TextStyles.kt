package eu.normelio.module.design.tokens.theme

import t2.a0_2

/**
 * All twelve styles are required; data class equality compares every one.
 */
data class TextStyles(
    val overline: a0_2,
    val title: a0_2,
    val headingLarge: a0_2,
    val heading: a0_2,
    val headingSmall: a0_2,
    val body: a0_2,
    val bodyMedium: a0_2,
    val paragraph: a0_2,
    val paragraphMedium: a0_2,
    val paragraphSmall: a0_2,
    val badgeSmall: a0_2,
    val badgeLarge: a0_2
)
