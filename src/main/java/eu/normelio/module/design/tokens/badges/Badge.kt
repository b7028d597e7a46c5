/*
 * Draws a red filled circle holding a count, ringed by a border, and draws nothing when there is
 * no count. SmallBadge and LargeBadge call it with their own size and text style, and the private
 * preview shows both of them.
 */
package eu.normelio.module.design.tokens.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.normelio.module.design.tokens.theme.Danger_500
import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.Neutral_800
import eu.normelio.module.design.tokens.theme.lynkSpacings

@Composable
fun Badge(
    size: Dp,
    badgeCount: Int,
    textStyle: TextStyle,
    modifier: Modifier,
    borderColor: Color = Neutral_800
) {
    // Zero or negative counts emit nothing, so callers can pass a raw count without hiding the
    // badge themselves.
    if (badgeCount > 0) {
        // Padding comes before size, so the border wraps a 1dp gap around the red fill: a 16dp
        // size takes 18dp overall.
        Box(modifier = modifier
            .border(lynkSpacings.divider, SolidColor(borderColor), CircleShape)
            .padding(1.dp)
            .size(size)
            .background(Danger_500, CircleShape),
            contentAlignment = Alignment.Center) {
            // Counts above 9 collapse to "9+", so 5 shows "5" and 10 shows "9+".
            Text(
                text = if (badgeCount > 9) "9+" else badgeCount.toString(),
                style = textStyle
            )
        }
    }
}

/**
 * Counts 5 and 10 put the single-digit and "9+" cases side by side for both variants.
 */
@Composable
private fun PreviewBadges() {
    LynkHorizontalPreview(Color.White) {
        SmallBadge(5)
        SmallBadge(10)
        LargeBadge(5)
        LargeBadge(10)
    }
}
