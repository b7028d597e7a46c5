/*
 * Builds the Material3 SwitchColors used for switches. It maps the thumb, track, border and icon
 * of each enabled state to dark theme tokens, and each disabled state to literal ARGB colors.
 * Nothing here depends on the active theme, so the same colors apply on every surface.
 */
package eu.normelio.module.design.tokens.toggleswitch

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import eu.normelio.module.design.tokens.theme.PrimaryDark
import eu.normelio.module.design.tokens.theme.OnPrimaryContainerDark
import eu.normelio.module.design.tokens.theme.OutlineDark
import eu.normelio.module.design.tokens.theme.SurfaceVariantDark

/**
 * Composable because SwitchDefaults.colors reads the current MaterialTheme. Any slot not passed
 * here, such as checkedBorderColor or disabledCheckedBorderColor, takes the theme default.
 */
@Composable
internal fun getSwitchColors(): SwitchColors {
    // In Color(0xAARRGGBB) the top byte is the alpha. 0x1F is 31/255, about 12% opacity, and 0x61
    // is 97/255, about 38%. This keeps most disabled parts faint, while the 0xFF values stay fully
    // opaque.
    return SwitchDefaults.colors(
        checkedThumbColor = Color(0xFF381E72),           // thumb când ON
        checkedTrackColor = PrimaryDark,             // fundal când ON
        checkedIconColor = OnPrimaryContainerDark,       // icon thumb ON

        uncheckedThumbColor = OutlineDark,     // thumb când OFF
        uncheckedTrackColor = SurfaceVariantDark,       // fundal când OFF
        uncheckedBorderColor = OutlineDark,  // border când OFF
        uncheckedIconColor = SurfaceVariantDark, // icon thumb OFF

        // Dacă switch-ul e disabled
        disabledCheckedThumbColor = Color(0xFF1C1B1F),
        disabledUncheckedThumbColor = Color(0x1FE6E1E5),

        disabledUncheckedBorderColor = Color(0x1FE6E1E5),

        disabledCheckedTrackColor = Color(0x1FE6E1E5),
        disabledUncheckedTrackColor = Color(0x1F49454F),

        disabledCheckedIconColor = Color(0x61CAC4D0),
        disabledUncheckedIconColor = Color(0xFF2D2935),
    )
}
