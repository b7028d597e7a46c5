/*
 * Composable pill-shaped buttons for the drawer screens: filled, outlined, tinted and arrow-link
 * variants, plus a round icon button that can spin. Most variants remember a
 * MutableInteractionSource, read its pressed state, and combine it with the selected, enabled and
 * loading flags in an ordered when to pick a color. Each then draws a circle-shaped Box or Row.
 * For the text buttons the clickable is switched on by selected alone. While loading, a
 * ButtonSpacer replaces the label. The Default variants forward with compact = true, which gives a
 * 40dp minimum height and label typography instead of 48dp and button typography.
 */
package app.drawer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.normelio.prod.normelio_app_android.R
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette

/** Small spinner shown in place of a button's label while the button is loading. */
@Composable
fun ButtonSpacer(color: Color) {
    // At 24dp the spinner fits inside even the 40dp compact minimum height, so swapping it for the
    // label does not grow the button.
    CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = color,
        strokeWidth = 3.dp,
    )
}

/**
 * Filled button with an optional trailing icon. Taps are allowed only when selected is true.
 * enabled only changes the fill color, so an unselected button ignores taps whatever enabled is.
 */
@Composable
fun ActionButton(
    textId: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    compact: Boolean = false,
    loading: Boolean = false,
    iconId: Int? = null,
    onClick: () -> Unit
) {
    // Remembered so the same source, and its press tracking, survives recomposition. The clickable
    // below reports presses into it.
    val interactionSource = remember { MutableInteractionSource() }
    // Changes to pressed recompose the button, so the fill color follows the finger.
    val pressed by interactionSource.collectIsPressedAsState()

    // Branch order matters: loading is checked first, so a loading button keeps its color even
    // when pressed or unselected. Example: selected = true, enabled = false gives Color28 while
    // pressed and the theme primary otherwise. Unselected and not loading gives Color25 whatever
    // enabled is.
    val background = when {
        loading && enabled -> ColorPalette.Color09
        loading -> ColorPalette.Color28
        selected && enabled && pressed -> ColorPalette.Color09
        selected && enabled -> ColorPalette.Color10
        selected && pressed -> ColorPalette.Color28
        selected -> MaterialTheme.colorScheme.primary
        else -> ColorPalette.Color25
    }
    // The background is already drawn as a circle. clip then keeps the ripple from spilling past
    // the rounded edges.
    Box(
        modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = if (compact) 40.dp else 48.dp)
            .background(background, CircleShape)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = selected,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The spinner takes the label's place, but the button stays clickable when selected is
        // true.
        if (loading) {
            ButtonSpacer(Color.Black)
        } else {
            Row {
                // The text is black when selected and Color27 otherwise. A compact button uses the
                // label style and a full-size one uses the button style.
                Text(
                    stringResource(textId),
                    color = if (selected) Color.Black else ColorPalette.Color27,
                    style = if (compact) AppTypography.getLabelStyle(
                        AppTypography.createTypography()
                    )
                    else AppTypography.getButtonStyle(
                        AppTypography.createTypography()
                    )
                )
                // The icon follows the label after an 8dp gap. With a null content description,
                // accessibility services skip the image.
                if (iconId != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painterResource(iconId),
                        null
                    )
                }
            }
        }
    }
}

/**
 * Round button showing the [icon]; with [enableSpinAnimation] the icon turns without end, a second
 * a turn, as an action that is running.
 */
@Composable
fun ActionButton(
    icon: Int,
    modifier: Modifier = Modifier,
    enableSpinAnimation: Boolean,
    onClick: () -> Unit
) {
    // The transition runs whether or not spinning is wanted. Only the rotation below decides
    // whether the angle is applied.
    val turn = rememberInfiniteTransition(label = "spin")
    // The angle moves linearly from 0 to 360 over 1000ms, then starts again at 0. Example: 250ms
    // into a cycle it reads 90 degrees.
    val angle by turn.animateFloat(0f, 360f, infiniteRepeatable(tween(1000, easing = LinearEasing)), label = "spin")
    Box(
        modifier
            .size(48.dp)
            .background(ColorPalette.Color10, CircleShape)
            .clip(CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // With spinning off, the rotation is held at 0, so the icon stays upright.
        Image(painterResource(icon), null, Modifier.rotate(if (enableSpinAnimation) angle else 0f))
    }
}

/**
 * Forwards to the filled ActionButton with compact = true, giving the 40dp height and the label
 * style.
 */
@Composable
fun ActionButtonDefault(
    textId: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    loading: Boolean = false,
    iconId: Int? = null,
    onClick: () -> Unit
) {
    ActionButton(
        textId,
        modifier,
        selected,
        enabled,
        compact = true,
        loading = loading,
        iconId = iconId,
        onClick = onClick
    )
}

/**
 * Outlined button: a transparent fill with a 2dp circular border drawn in the same color as the
 * label. Its indication is null, so the only press feedback is the color change.
 */
@Composable
fun SecondaryButton(
    textId: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    compact: Boolean = false,
    loading: Boolean = false,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // loading comes first and shows Color28 regardless of press state. Unselected, non-loading
    // buttons use Color26 for both the border and the text.
    val color = when {
        loading -> ColorPalette.Color28
        selected && pressed -> ColorPalette.Color28
        selected -> MaterialTheme.colorScheme.primary
        else -> ColorPalette.Color26
    }
    Box(
        modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = if (compact) 40.dp else 48.dp)
            .background(Color.Transparent, CircleShape)
            .border(BorderStroke(2.dp, color), CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = selected,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        if (loading) {
            // The spinner is white, not black, to contrast with the transparent fill.
            ButtonSpacer(Color.White)
        } else {
            Text(
                stringResource(textId),
                color = color,
                style = if (compact) AppTypography.getLabelStyle(
                    AppTypography.createTypography()
                )
                else AppTypography.getButtonStyle(
                    AppTypography.createTypography()
                )
            )
        }
    }
}

/**
 * Forwards to SecondaryButton with compact = true, for the 40dp height and the label style.
 */
@Composable
fun SecondaryButtonDefault(
    textId: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit
) {
    SecondaryButton(textId, modifier, selected, compact = true, loading = loading, onClick = onClick)
}

/**
 * Tinted button with no loading state and no ripple. Pressing only switches the fill from Color29
 * to Color30.
 */
@Composable
fun TertiaryButton(
    textId: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    compact: Boolean = false,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Unselected gives Color31 no matter whether it is pressed.
    val background = when {
        selected && pressed -> ColorPalette.Color30
        selected -> ColorPalette.Color29
        else -> ColorPalette.Color31
    }
    // No clip is applied here. The fill is already circular, and with a null indication there is
    // no ripple to contain.
    Box(
        modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = if (compact) 40.dp else 48.dp)
            .background(background, CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = selected,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The text uses Color02 when selected and Color27 otherwise.
        Text(
            stringResource(textId),
            color = if (!selected) ColorPalette.Color27 else ColorPalette.Color02,
            style = if (compact) AppTypography.getLabelStyle(
                AppTypography.createTypography()
            )
            else AppTypography.getButtonStyle(
                AppTypography.createTypography()
            )
        )
    }
}

/**
 * Same color rules as the filled ActionButton, but laid out as a Row without fillMaxWidth. Its
 * width therefore wraps the content: 16dp + text + 8dp + arrow + 16dp.
 */
@Composable
fun ArrowLinkButton(
    textId: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    compact: Boolean = false,
    loading: Boolean = false,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Duplicates ActionButton's ordered branches, so a change to one color scheme needs the same
    // change here to keep them matching.
    val background = when {
        loading && enabled -> ColorPalette.Color09
        loading -> ColorPalette.Color28
        selected && enabled && pressed -> ColorPalette.Color09
        selected && enabled -> ColorPalette.Color10
        selected && pressed -> ColorPalette.Color28
        selected -> MaterialTheme.colorScheme.primary
        else -> ColorPalette.Color25
    }
    Row(
        modifier
            .defaultMinSize(minHeight = if (compact) 40.dp else 48.dp)
            .background(background, CircleShape)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = selected,
                onClick = { onClick() }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // This spacer and the one at the end give equal 16dp side padding, since the Row itself
        // has none.
        Spacer(Modifier.width(16.dp))
        // One tint is shared by the text and the arrow so both change color together.
        val tint = if (selected) Color.Black else ColorPalette.Color27
        Text(
            stringResource(textId),
            color = tint,
            style = if (compact) AppTypography.getLabelStyle(
                AppTypography.createTypography()
            )
            else AppTypography.getButtonStyle(
                AppTypography.createTypography()
            )
        )
        Spacer(Modifier.width(8.dp))
        // The forward arrow comes from the app's drawable resources. A null content description
        // keeps it out of accessibility announcements.
        Icon(
            painterResource(R.drawable.ic_arrow_forward),
            contentDescription = null,
            tint = tint
        )
        Spacer(Modifier.width(16.dp))
    }
}
