package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.unit.Dp

/**
 * Represents icon sizes as design tokens.
 *
 * @property small Small icon size.
 * @property large Large icon size.
 * @property extraLarge Extra-large icon size.
 */
data class IconSizes(
    val small: Dp,
    val large: Dp,
    val extraLarge: Dp
)
