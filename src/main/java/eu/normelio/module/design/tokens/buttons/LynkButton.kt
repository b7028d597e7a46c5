/*
 * Draws a Material 3 pill-shaped button. The button's look comes from a ButtonStyle, its height
 * and text from a ButtonType, and its behaviour from a ButtonState. The state is read in several
 * places: it decides whether the button reacts, which colour the border and chevron use, and
 * whether the label hides behind a spinner. The label stays in the layout while loading, so the
 * button keeps the same width when it switches to the spinner. The preview stacks every style's
 * own preview in one column.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.loadingspinner.LynkLoadingSpinner
import eu.normelio.module.design.tokens.theme.LynkRoundedShapes
import eu.normelio.module.design.tokens.theme.lynkSpacings
import eu.normelio.module.design.tokens.theme.transparent

@Composable
fun LynkButton(
    label: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    type: ButtonType = ButtonType.LARGE,
    chevron: Boolean = false,
    state: ButtonState = ButtonState.ENABLED,
    onClick: () -> Unit,
) {
    val colors = style.toButtonColors(state)

    // A border is built only when the style has a stroke; a null stroke passes a null border, so
    // no outline is drawn. Any state other than ENABLED takes the disabled colour, so a LOADING
    // outlined button gets a greyed border too.
    val border = style.stroke?.let {
        val strokeColor = if (state == ButtonState.ENABLED) {
            style.contentColor
        } else {
            style.disabledContentColor
        }
        BorderStroke(it, strokeColor)
    }

    val contentPadding = PaddingValues(
        horizontal = lynkSpacings.medium,
        vertical = lynkSpacings.small,
    )

    // The button is enabled only in ENABLED. A LOADING button therefore also ignores taps, so
    // onClick cannot fire twice while work is pending. The minimum height from the type only holds
    // where the caller's modifier leaves the height unconstrained.
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minHeight = type.minimumHeight),
        enabled = state == ButtonState.ENABLED,
        shape = LynkRoundedShapes.pill,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
    ) {
        // While loading, the label and chevron turn transparent and the spinner is drawn over them
        Box(contentAlignment = Alignment.Center) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(lynkSpacings.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label is limited to one line and ends with an ellipsis when it is too long.
                // Outside LOADING, the Unspecified colour lets the text take the content colour
                // that Button provides for the current enabled state.
                Text(
                    text = label,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = type.textStyle.copy(
                        color = if (state == ButtonState.LOADING) {
                            transparent
                        } else {
                            Color.Unspecified
                        },
                    ),
                )
                // The chevron's colour follows the state like the border does. While loading it is
                // transparent instead, which keeps its space in the Row.
                if (chevron) {
                    LynkIcon(
                        icon = R.drawable.icon_chevron_right,
                        size = IconSize.SMALL,
                        color = when (state) {
                            ButtonState.ENABLED -> style.contentColor
                            ButtonState.DISABLED -> style.disabledContentColor
                            ButtonState.LOADING -> transparent
                        },
                    )
                }
            }
            // The spinner uses the enabled content colour even though the button is disabled while
            // loading. The "spinner" tag lets UI tests find it.
            if (state == ButtonState.LOADING) {
                LynkLoadingSpinner(
                    type = type.spinnerType,
                    color = style.contentColor,
                    modifier = Modifier.testTag("spinner"),
                )
            }
        }
    }
}

@Preview("Phone")
@Composable
private fun PreviewLynkButton() {
    // Stacks each style's preview, left-aligned, so all variants can be compared in one render.
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        PreviewLynkPrimaryButton()
        PreviewLynkNeutralButton()
        PreviewLynkSecondaryButton()
        PreviewLynkTertiaryButton()
        PreviewLynkGhostButton()
        PreviewLynkDestructiveButton()
    }
}
