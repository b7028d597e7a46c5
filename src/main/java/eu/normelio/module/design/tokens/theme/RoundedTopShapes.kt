/*
 * Groups four corner shapes with rounded tops, from small up to pill, into one theme value.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.foundation.shape.RoundedCornerShape

data class RoundedTopShapes(
    val small: RoundedCornerShape,
    val large: RoundedCornerShape,
    val extraLarge: RoundedCornerShape,
    val pill: RoundedCornerShape,
)
