/*
 * Bundles the theme's twelve text styles into one data class: overline, title, three heading
 * levels, body, three paragraph sizes and two badge sizes. Its generated copy can replace a single
 * style.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.text.TextStyle

data class TextStyles(
    val overline: TextStyle,
    val title: TextStyle,
    val headingLarge: TextStyle,
    val heading: TextStyle,
    val headingSmall: TextStyle,
    val body: TextStyle,
    val bodyMedium: TextStyle,
    val paragraph: TextStyle,
    val paragraphMedium: TextStyle,
    val paragraphSmall: TextStyle,
    val badgeSmall: TextStyle,
    val badgeLarge: TextStyle
)
