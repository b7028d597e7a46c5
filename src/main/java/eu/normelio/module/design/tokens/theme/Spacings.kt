/*
 * Defines the spacing scale, from 32 dp down to 1 dp.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.unit.Dp

/**
 * These arguments are positional, so their order must match the fields, largest first.
 */
val lynkSpacings = Spacings(
    Dp(32f),
    Dp(24f),
    Dp(16f),
    Dp(12f),
    Dp(8f),
    Dp(4f),
    Dp(1f),
)

data class Spacings(
    val extraLarge: Dp,
    val large: Dp,
    val medium: Dp,
    val mediumSmall: Dp,
    val small: Dp,
    val extraSmall: Dp,
    val divider: Dp,
)
