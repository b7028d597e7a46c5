/*
 * Draws one selectable row for a stacked option list: a title, an optional subtitle and a radio
 * button on a rounded background. Title and subtitle each come from a plain string first and fall
 * back to a string resource. The showTopSpacing and isLast flags round only the outer corners of a
 * group and add a one-pixel gap between rows. Tapping the row calls onSelect, and the radio button
 * calls it too while enabled.
 */
package app.drawer

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import app.theme.typography

@Composable
fun OptionRow(
    title: String? = null,
    @StringRes titleRes: Int? = null,
    subtitle: String? = null,
    @StringRes subtitleRes: Int? = null,
    backgroundColor: Color,
    selected: Boolean,
    enabled: Boolean = true,
    showTopSpacing: Boolean = false,
    isLast: Boolean = false,
    onSelect: () -> Unit
) {
    // The explicit string wins over the resource; if both are null, the title below shows as empty
    // text.
    val resolvedTitle = title ?: titleRes?.let { stringResource(it) }
    val resolvedSubtitle = subtitle ?: subtitleRes?.let { stringResource(it) }
    // Only a row with showTopSpacing rounds its top corners and only the last row rounds its
    // bottom ones; a lone row with both flags gets all four corners at 8 dp.
    val topRadius = if (showTopSpacing) 8.dp else 0.dp
    val bottomRadius = if (isLast) 8.dp else 0.dp
    val alpha = if (enabled) 1f else getIconAlpha()
    val shape = RoundedCornerShape(topRadius, topRadius, bottomRadius, bottomRadius)

    // The first padding sits outside the background, so the shape is inset 16 dp from the edges.
    // Clipping before clickable keeps the touch ripple inside the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                color = backgroundColor,
                shape = shape
            )
            .alpha(alpha)
            .clip(shape)
            .clickable { onSelect() }
            .padding(start = 16.dp, end = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted text is the only weighted child, so it takes all the width the radio button
        // leaves. Without a subtitle, the title alone sets the row height.
        if (resolvedSubtitle != null) {
            Column(
                modifier = Modifier
                    .weight(0.9f, true)
                    .padding(vertical = 16.dp)
                    .alpha(alpha)
            ) {
                Text(
                    text = resolvedTitle ?: "",
                    style = typography.getTitleStyle(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(alpha)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = resolvedSubtitle,
                    color = ColorPalette.secondaryText,
                    style = typography.getOverlineStyle(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(alpha)
                )
            }
        } else {
            Text(
                text = resolvedTitle ?: "",
                style = typography.getTitleStyle(),
                modifier = Modifier
                    .weight(0.9f, true)
                    .alpha(alpha)
            )
        }

        RadioButton(
            selected = selected,
            onClick = onSelect,
            enabled = enabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.secondary,
                unselectedColor = MaterialTheme.colors.onSurface
            )
        )
    }

    // One-pixel gap below every row except the last
    if (!isLast) {
        // Converting 1 px at the current density keeps the gap one physical pixel thick on any
        // screen.
        Spacer(modifier = Modifier.height(with(LocalDensity.current) { 1.toDp() }))
    }
}
