/*
 * Holds small, medium and large button size tokens as Dp values.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.unit.Dp

data class ButtonSizes(
    val small: Dp,
    val medium: Dp,
    val large: Dp,
)
