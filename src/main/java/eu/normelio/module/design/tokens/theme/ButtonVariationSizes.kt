/*
 * Holds medium and large button size tokens, with no small variant.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.unit.Dp

data class ButtonVariationSizes(
    val medium: Dp,
    val large: Dp,
)
