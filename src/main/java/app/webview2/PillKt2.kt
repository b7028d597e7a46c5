/*
 * Draws a capsule-shaped progress pill whose fill width, colours and icon tint animate toward
 * their inputs, with a moving grey gradient in place of the solid fill while blink is set. Pill
 * keeps two Animatables. One holds the fill fraction, which a draw-time clip rect reads to cut the
 * inner fill box to that width. The other holds a gradient offset that a looping effect moves from
 * -1 to 1. PillWithText stacks a large Pill above an uppercased status line and a value line.
 */
package app.webview2

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import app.ui.theme.appTypography
import app.ui.theme.pillValue
import java.util.Locale

/**
 * Pill with an animated fill and an optional sweeping highlight.
 *
 * @param percentage (0, 100)
 * @param isOld Greys out the pill
 * @param blink Transition blinking
 */
@Composable
fun Pill(
    percentage: Float,
    fillColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    @DrawableRes iconId: Int? = null,
    iconTint: Color? = null,
    animationDurationMs: Int = 0,
    isSmall: Boolean = false,
    isOld: Boolean = false,
    blink: Boolean = false
) {
    // Holds the fill as a fraction from 0 to 1 and starts empty, so the first composition animates
    // up from zero.
    val animatedPercentage = remember { Animatable(0f) }
    // Offset of the gradient, whose stops run from offset to offset+1 across the width.
    val animatedBlink = remember { Animatable(-1f) }

    // When isOld, the fill fades to transparent and the border and background move to palette
    // greys; the default duration of 0 makes every change an immediate jump.
    val animatedFillColor = animateColorAsState(if (isOld) Color.Transparent else fillColor, tween(animationDurationMs))
    val animatedBorderColor = animateColorAsState(if (isOld) ColorPalette.Color27 else borderColor, tween(animationDurationMs))
    val animatedBackgroundColor = animateColorAsState(if (isOld) ColorPalette.Color25 else backgroundColor, tween(animationDurationMs))
    // A null tint gives a transparent, so invisible, icon.
    val animatedIconTint = animateColorAsState(if (isOld || iconTint == null) Color.Transparent else iconTint, tween(animationDurationMs))

    // Restarts on each percentage change and animates from the current fraction, so 40 becomes 0.4
    // and the clip covers 40% of the inner width.
    LaunchedEffect(percentage) { animatedPercentage.animateTo(percentage / 100f, tween(animationDurationMs)) }
    LaunchedEffect(blink) {
        // The bounds -1 to 2 contain both the snap value -1 and the sweep target 1, so neither is
        // clamped.
        animatedBlink.updateBounds(-1f, 2f)
        // Sweeps the highlight across the fill for as long as blinking is on.
        while (blink) {
            // Each pass waits 185 ms, then moves linearly from -1 to 1 over 600 ms. When blink
            // turns false the effect is relaunched and skips the loop, so the offset stays where
            // it stopped.
            animatedBlink.animateTo(1f, tween(600, 185, LinearEasing))
            animatedBlink.snapTo(-1f)
        }
    }

    // 200x80 dp, or 32x16 dp when small, clipped so the border and background follow the rounded
    // ends.
    Box(
        modifier = (if (isSmall) Modifier.size(32.dp, 16.dp) else Modifier.size(200.dp, 80.dp))
            .clip(CircleShape)
            .border(BorderStroke((if (!isSmall) 2 else 1).dp, animatedBorderColor.value), CircleShape)
            .background(animatedBackgroundColor.value),
        contentAlignment = Alignment.Center
    ) {
        // Inset by 5 dp, or 2 dp when small, so the fill sits inside the border.
        Box(
            modifier = Modifier
                .padding((if (isSmall) 2 else 5).dp)
                .matchParentSize()
                .drawWithContent {
                    // Only the filled part of the pill is drawn.
                    clipRect(right = size.width * animatedPercentage.value) {
                        // The fraction is read inside the draw block, so each animation frame only
                        // redraws this layer.
                        this@drawWithContent.drawContent()
                    }
                }
        ) {
            val fillModifier = Modifier.matchParentSize().clip(CircleShape)
            Box(
                if (blink) {
                    // Stops fall at offset, offset+0.33, offset+0.67 and offset+1; at offset 0 the
                    // Color27 band fills the middle third.
                    val offset = animatedBlink.value
                    fillModifier.background(
                        Brush.horizontalGradient(
                            offset to ColorPalette.Color25,
                            0.33f + offset to ColorPalette.Color27,
                            0.67f + offset to ColorPalette.Color27,
                            offset + 1f to ColorPalette.Color25
                        )
                    )
                } else {
                    // Solid, colour-animated fill when not blinking.
                    fillModifier.background(animatedFillColor.value)
                }
            )
        }
        // Icon
        if (iconId != null) {
            // A null content description leaves the icon unannounced to accessibility services.
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                tint = animatedIconTint.value
            )
        }
    }
}

/**
 * Always uses the large pill and defaults to a one-second transition.
 */
@Composable
fun PillWithText(
    percentage: Float?,
    fillColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    statusText: String,
    valueText: String,
    @DrawableRes iconId: Int? = null,
    iconTint: Color? = null,
    animationDurationMs: Int = 1000,
    blink: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null percentage shows an empty fill.
        Pill(
            percentage = percentage ?: 0f,
            fillColor = fillColor,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            iconId = iconId,
            iconTint = iconTint,
            animationDurationMs = animationDurationMs,
            isSmall = false,
            blink = blink
        )
        // Locale.UK keeps the uppercasing the same whatever the device locale.
        Text(
            text = statusText.uppercase(Locale.UK),
            modifier = Modifier.padding(top = 16.dp),
            style = appTypography().caption
        )
        Text(
            text = valueText,
            modifier = Modifier.padding(top = 4.dp),
            style = appTypography().pillValue()
        )
    }
}
