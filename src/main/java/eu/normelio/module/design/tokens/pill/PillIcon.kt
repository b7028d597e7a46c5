/*
 * Pairs a drawable resource id with the tint SmallPill draws it in.
 */
package eu.normelio.module.design.tokens.pill

import androidx.compose.ui.graphics.Color

data class PillIcon(
    val icon: Int,
    val iconColor: Color,
)
