/*
 * Shows a card of two rows, each with a title, a description and a switch: the first switch is
 * locked on, while the second reports analytic consent. The second switch keeps its own state
 * seeded from checked, and each toggle writes that state before passing the new value to
 * onAnalyticOptionChanged. trackingUsageText splits a string resource around a given phrase and
 * marks that phrase with the highlight color and a string annotation whose tag and value are the
 * phrase itself, so a click handler can find it.
 */
package app.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.ModifierHelpers
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import com.normelio.prod.normelio_app_android.R
import controls.SwitchableContent

@Composable
internal fun TrackingUsageSection(
    onAnalyticOptionChanged: (Boolean) -> Unit,
    checked: Boolean,
    modifier: Modifier,
) {
    // Seeded from checked only on first composition; remember has no key, so a later change to
    // checked does not reset the switch.
    val scrollState = remember { mutableStateOf(checked) }
    val functionalColor = ColorPalette.Color02

    Column(modifier = ModifierHelpers.sectionContainer(modifier.padding(16.dp))) {
        // Top half of the card, with rounded top corners and a 1dp bottom gap that separates it
        // from the second row.
        Row(
            modifier = modifier
                .padding(bottom = 1.dp)
                .background(ColorPalette.cardBackground, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
        ) {
            Column(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp)
                    .weight(1f, fill = true)
            ) {
                Text(
                    text = stringResource(id = R.string.tracking_usage_functional_title),
                    modifier = modifier.padding(bottom = 4.dp),
                    color = functionalColor,
                    style = AppTypography.getDisplayStyle(AppTypography.createTypography())
                )

                Text(
                    text = stringResource(
                        id = R.string.tracking_usage_functional_description
                    ),
                    color = ColorPalette.secondaryText,
                    style = AppTypography.getOverlineStyle(AppTypography.createTypography())
                )
            }
            // Shown as on and locked: checked is fixed to true and IgnoreBooleanLambda drops every
            // change, so the parent is never told.
            SwitchableContent(
                checked = true,
                onCheckedChange = IgnoreBooleanLambda,
                modifier = modifier.padding(top = 8.dp, end = 16.dp),
                false
            )
        }

        // Bottom half of the card, with rounded bottom corners to match the row above.
        Row(
            modifier = modifier
                .background(ColorPalette.cardBackground, RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
                .fillMaxWidth()
        ) {
            Column(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp)
                    .weight(1f, fill = true)
            ) {
                Text(
                    text = stringResource(id = R.string.tracking_usage_analytical_title),
                    modifier = modifier.padding(bottom = 4.dp),
                    color = functionalColor,
                    style = AppTypography.getDisplayStyle(AppTypography.createTypography())
                )
                Text(
                    text = stringResource(id = R.string.tracking_usage_analytical_description),
                    color = ColorPalette.secondaryText,
                    style = AppTypography.getOverlineStyle(AppTypography.createTypography())
                )
            }

            SwitchableContent(
                checked = scrollState.value,
                onCheckedChange = {
                    scrollState.value = it
                    onAnalyticOptionChanged(scrollState.value)
                },
                modifier = modifier.padding(top = 8.dp, end = 16.dp)
            )
        }
    }
}

/**
 * Example: with description "Read the policy here" and part "policy", the result is "Read the ",
 * then "policy" highlighted and annotated, then " here". The split happens only at the first
 * occurrence of part.
 */
@Composable
internal fun trackingUsageText(part: String) = buildAnnotatedString {
    val description = stringResource(id = R.string.tracking_usage_description)
    append(description.substringBefore(part))
    withStyle(SpanStyle(color = ColorPalette.highlight)) {
        pushStringAnnotation(tag = part, annotation = part)
        append(part)
    }
    append(description.substringAfter(part, description))
}
