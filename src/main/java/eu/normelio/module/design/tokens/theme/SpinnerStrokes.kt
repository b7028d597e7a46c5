package eu.normelio.module.design.tokens.theme

import f3.e_2

/**
 * LynkSpinnerStrokes passes 2f for thin and 3f for thick.
 */
data class SpinnerStrokes(
    val thin: e_2,
    val thick: e_2,
)
