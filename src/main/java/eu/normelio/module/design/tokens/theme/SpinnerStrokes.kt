/*
 * Holds the two stroke widths, thin and thick, for a spinner.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.unit.Dp

data class SpinnerStrokes(
    val thin: Dp,
    val thick: Dp,
)
