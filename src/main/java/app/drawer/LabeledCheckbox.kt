/*
 * Renders a full-width, rounded, tinted row holding a checkbox and a label, with an optional
 * smaller secondary line beneath. Label text comes from a literal string or a resource id. Tapping
 * the row and tapping the checkbox both report through the same callback, and a disabled row is
 * dimmed.
 */
package app.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import app.theme.AppColors
import app.ui.theme.AppTypography
import app.util.AppUtils.getStringResource

@Composable
fun LabeledCheckbox(
    label: String? = null,
    labelRes: Int? = null,
    sublabel: String? = null,
    sublabelRes: Int? = null,
    color: Color,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChanged: (Boolean) -> Unit,
) {
    // The same factor is applied to the row and again to each text. Nested alpha modifiers
    // multiply, so a disabled text ends up dimmer than the row background.
    val alpha = if (enabled) 1.0f else getIconAlpha()
    val shape = RoundedCornerShape(8.dp)
    // A literal string takes precedence over a resource id. When both are null, the label below
    // renders as an empty string.
    val labelText = label ?: labelRes?.let { getStringResource(it) }
    val sublabelText = sublabel ?: sublabelRes?.let { getStringResource(it) }

    // The outer 16 dp padding sits outside the tinted background and the inner 3 dp and 2 dp sit
    // inside it. Clipping before clickable keeps the press ripple within the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(color, shape)
            .alpha(alpha)
            .clip(shape)
            .clickable { onCheckedChanged(!checked) }
            .padding(start = 3.dp, end = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChanged,
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                MaterialTheme.colors.secondary,
                MaterialTheme.colors.primary,
                AppColors.Checkmark,
            ),
        )

        Spacer(modifier = Modifier.width(4.dp))

        // Without a sublabel, a single text fills the remaining width. With one, label and
        // sublabel stack in a column that has 16 dp of vertical padding.
        if (sublabelText == null) {
            Text(
                text = labelText ?: "",
                modifier = Modifier.weight(0.9f).alpha(alpha),
                style = AppTypography.getBodyStyle(AppTypography.createTypography()),
            )
        } else {
            Column(modifier = Modifier.weight(0.9f).padding(vertical = 16.dp).alpha(alpha)) {
                Text(
                    text = labelText ?: "",
                    modifier = Modifier.fillMaxWidth().alpha(alpha),
                    style = AppTypography.getBodyStyle(AppTypography.createTypography()),
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = sublabelText,
                    modifier = Modifier.fillMaxWidth().alpha(alpha),
                    color = AppColors.Secondary,
                    style = AppTypography.getSecondaryStyle(AppTypography.createTypography()),
                )
            }
        }
    }
    // This spacer sits outside the row, in the caller's layout, and leaves 8 dp below each
    // checkbox.
    Spacer(modifier = Modifier.height(8.dp))
}
