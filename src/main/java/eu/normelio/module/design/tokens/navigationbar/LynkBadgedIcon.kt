/*
 * Draws an icon tinted turquoise when selected and neutral otherwise, and lays a small count badge
 * over it when the count is positive.
 */
package eu.normelio.module.design.tokens.navigationbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.normelio.module.design.tokens.badges.SmallBadge
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.Neutral_200
import eu.normelio.module.design.tokens.theme.Turquoise_500
import eu.normelio.module.design.tokens.theme.lynkSpacings

/**
 * A null, zero or negative badgeCount shows the bare icon.
 */
@Composable
fun LynkBadgedIcon(
    icon: Int,
    badgeCount: Int?,
    selected: Boolean
) {
    Box(contentAlignment = Alignment.TopStart) {
        LynkIcon(icon = icon, color = if (selected) Turquoise_500 else Neutral_200)

        // Both checks are needed: with 0 or -3 no badge is drawn, while with 5 the badge shows 5.
        if (badgeCount != null && badgeCount > 0) {
            // The badge is centred on the icon, then offset on the x axis by the small spacing, so
            // it overlaps one side of the icon rather than the TopStart corner.
            SmallBadge(
                badgeCount = badgeCount,
                modifier = Modifier.align(Alignment.Center).offset(
                    x = lynkSpacings.small
                )
            )
        }
    }
}
