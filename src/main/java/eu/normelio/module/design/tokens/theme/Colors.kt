/*
 * Declares top-level theme color tokens as Compose Color constants, each built from a hex literal
 * with alpha in the top byte followed by red, green and blue.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.graphics.Color

val Informative_Blue_900 = Color(0xFF04103E)
val Informative_Blue_400 = Color(0xFF4D6FF4)


val Turquoise_900 = Color(0xFF043E32)
val Turquoise_700 = Color(0xFF0A9E80)
val Turquoise_500 = Color(0xFF1EF1C6)

val Danger_900 = Color(0xFF3E0410)
val Danger_800 = Color(0xFF6E071C)
val Danger_700 = Color(0xFF9E0A28)
val Danger_500 = Color(0xFFF11E48)
val Danger_400 = Color(0xFFF44D6F)

val Warning_900 = Color(0xFF3E3304)
val Warning_800 = Color(0xFF6E5A07)
val Warning_500 = Color(0xFFF1C71E)

val Neutral_900 = Color(0xFF131313)
val Neutral_800 = Color(0xFF1C1C1C)
val Neutral_700 = Color(0xFF262626)
val Neutral_500 = Color(0xFF393939)
val Neutral_400 = Color(0xFF464646)
val Neutral_300 = Color(0xFF808080)
val Neutral_200 = Color(0xFFB3B3B3)

val PrimaryDark = Color(0xFFD0BCFF)
val OnPrimaryContainerDark = Color(0xFFEADDFF)
val OutlineDark = Color(0xFF938F99)
val SurfaceVariantDark = Color(0xFF49454F)

/**
 * Overlay and GhostColor share one value but are separate constants, so editing one leaves the
 * other unchanged.
 */
val Overlay = Color(0xA3000000)
val GhostColor = Color(0xA3000000)

val White_opacity_32 = Color(0x3DFFFFFF)

/**
 * These lowercase names reuse the Compose built-in colors instead of hex literals.
 */
val black = Color.Black
val white = Color.White
val transparent = Color.Transparent

val TertiaryButtonContainer = Color(0x14FFFFFF)
