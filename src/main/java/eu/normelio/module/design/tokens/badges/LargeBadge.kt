package eu.normelio.module.design.tokens.badges

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.normeLioTypography
import eu.normelio.module.design.tokens.theme.LynkIconSizes

/**
 * Badge at LynkIconSizes.large with badgeLarge text. Counts of zero or less draw nothing, and
 * counts above 9 show "9+".
 */
@Composable
fun LargeBadge(badgeCount: Int, modifier: Modifier = Modifier) {
    Badge(size = LynkIconSizes.large,
        badgeCount = badgeCount,
        textStyle = normeLioTypography.badgeLarge,
        modifier = modifier)
}

@Composable
private fun PreviewBadges() {
    LynkHorizontalPreview(Color.White) {
        LargeBadge(5)
        LargeBadge(10)
    }
}
