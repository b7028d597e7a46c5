package eu.normelio.module.design.tokens.badges

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.normeLioTypography
import eu.normelio.module.design.tokens.theme.LynkIconSizes

/**
 * Badge at LynkIconSizes.small with badgeSmall text. Counts of zero or less draw nothing, and
 * counts above 9 show "9+".
 */
@Composable
fun SmallBadge(badgeCount: Int, modifier: Modifier = Modifier) {
    Badge(size = LynkIconSizes.small,
        badgeCount = badgeCount,
        textStyle = normeLioTypography.badgeSmall,
        modifier = modifier)
}

@Composable
private fun PreviewBadges() {
    LynkHorizontalPreview(Color.White) {
        SmallBadge(5)
        SmallBadge(10)
    }
}
