/*
 * Builds one clickable navigation bar entry with a badged icon above its label. The same selected
 * flag picks the colour for both, so icon and text switch together. The caller's modifier is
 * extended with full width, click handling and padding, in that order.
 */
package eu.normelio.module.design.tokens.navigationbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.normelio.module.design.tokens.theme.Neutral_200
import eu.normelio.module.design.tokens.theme.Turquoise_500
import eu.normelio.module.design.tokens.theme.normeLioTypography
import eu.normelio.module.design.tokens.theme.lynkSpacings

@Composable
fun LynkNavigationBarItem(
    modifier: Modifier,
    label: String,
    icon: Int,
    selected: Boolean,
    badgeCount: Int? = null,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the touch area includes the inner padding, which is
    // the small spacing minus the divider spacing.
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .clickable { onClick() }
            .padding(lynkSpacings.small - lynkSpacings.divider),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selected state and badge count pass straight through, and the rule for when a badge
        // shows lives in LynkBadgedIcon.
        LynkBadgedIcon(icon, badgeCount, selected)

        // Uses the same turquoise or neutral choice as the icon tint, and the 2 dp top padding
        // separates the label from the icon.
        Text(
            modifier = Modifier.padding(top = 2.dp),
            text = label,
            color = if (selected) Turquoise_500 else Neutral_200,
            style = normeLioTypography.paragraphSmall
        )
    }
}
