/*
 * Draws a small pill-shaped level gauge whose colors and optional icon come from a PillStyle.
 * SmallPill stacks layers in a Box: a tinted background, a bordered outline, a partial fill from
 * PillFillBackground and a centered icon when the style has one. The fill paints status.fill over
 * the inner area but is clipped so only the leading fillFactor share of the width shows.
 */
package eu.normelio.module.design.tokens.pill

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke

import eu.normelio.module.design.tokens.theme.LynkIconSizes
import eu.normelio.module.design.tokens.theme.LynkRoundedShapes
import eu.normelio.module.design.tokens.theme.lynkSpacings
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.Neutral_700

@Composable
private fun PillFillBackground(
    fillFactor: Float,
    status: PillStyle,
) {
    // Returning before any Box is emitted leaves these two styles with no fill layer, whatever
    // fillFactor is.
    if (status == PillStyle.UNAVAILABLE || status == PillStyle.DISABLED) return
    val pillShape = LynkRoundedShapes.pill
    // The lambda is keyed on fillFactor, so it is reused until the factor changes and rebuilt with
    // the new clip width when it does.
    val clipToFill: ContentDrawScope.() -> Unit =
        remember(fillFactor) {
            // The label lets the inner block reach the ContentDrawScope receiver, since the
            // DrawScope that clipRect passes in has no drawContent.
            clip@{
                // Only the leading fillFactor share of the width is drawn
                clipRect(right = size.width * fillFactor) {
                    this@clip.drawContent()
                }
            }
        }
    // Order matters: padding insets the fill 2.dp from the pill's edges, and clip bounds it to the
    // pill shape. Because background follows drawWithContent, the background is the content being
    // clipped. For example, a 40 px wide area at fillFactor 0.75 shows the left 30 px, and factors
    // above 1 still stay inside the pill clip.
    Box(
        modifier =
            Modifier
                .padding(2.dp)
                .fillMaxSize()
                .clip(pillShape)
                .drawWithContent(clipToFill)
                .background(status.fill),
    )
}

@Composable
fun SmallPill(
    fillFactor: Float,
    status: PillStyle = PillStyle.NORMAL,
) {
    // The outer Box sets the size and clips all children to the pill shape. Children draw in
    // declaration order, so later layers sit on top.
    Box(
        modifier =
            Modifier
                .size(
                    width = LynkIconSizes.extraLarge,
                    height = LynkIconSizes.small,
                ).clip(LynkRoundedShapes.pill)
                .background(status.background),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize(1f)
                    .clip(LynkRoundedShapes.pill)
                    .border(
                        border =
                            BorderStroke(
                                width = lynkSpacings.divider,
                                color = status.border,
                            ),
                        shape = LynkRoundedShapes.pill,
                    ),
        )
        PillFillBackground(
            fillFactor = fillFactor,
            status = status,
        )
        // Only styles with a pillIcon get an icon, drawn centered over the fill with no content
        // description.
        status.pillIcon?.let {
            Icon(
                painter = painterResource(it.icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = it.iconColor,
            )
        }
    }
}

/* Previews */

@Preview
@Composable
private fun PreviewPills() {
    // Steps NORMAL from full to empty, then shows each other style, including UNAVAILABLE and
    // DISABLED ignoring a full fillFactor.
    LynkVerticalPreview(background = Neutral_700) {
        SmallPill(fillFactor = 1f, status = PillStyle.NORMAL)
        SmallPill(fillFactor = 0.75f, status = PillStyle.NORMAL)
        SmallPill(fillFactor = 0.5f, status = PillStyle.NORMAL)
        SmallPill(fillFactor = 0.25f, status = PillStyle.NORMAL)
        SmallPill(
            fillFactor = 0f,
            status = PillStyle.WARNING,
        )
        SmallPill(
            fillFactor = 1f,
            status = PillStyle.CHARGING,
        )
        SmallPill(
            fillFactor = 1f,
            status = PillStyle.UNAVAILABLE,
        )
        SmallPill(
            fillFactor = 1f,
            status = PillStyle.DISABLED,
        )

        SmallPill(
            fillFactor = 1f,
            status = PillStyle.NOT_CHARGING,
        )
        SmallPill(
            fillFactor = 0.5f,
            status = PillStyle.NOT_CHARGING,
        )
        SmallPill(
            fillFactor = 1f,
            status = PillStyle.FULLY_CHARGED,
        )
    }
}
