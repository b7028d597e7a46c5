/*
 * Wraps LynkButton with the style fixed to NEUTRAL and passes label, modifier, type, chevron,
 * state and onClick through unchanged. Omitted arguments give a large, enabled button with no
 * chevron.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.normelio.module.design.tokens.buttons.ButtonState.DISABLED
import eu.normelio.module.design.tokens.buttons.ButtonState.ENABLED
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview

/** A Lynk button which uses the "neutral" style. */
@Composable
fun LynkPrimaryNeutralButton(
    label: String,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.LARGE,
    chevron: Boolean = false,
    state: ButtonState = ENABLED,
    onClick: () -> Unit,
) =
    LynkButton(
        modifier = modifier,
        label = label,
        style = ButtonStyle.NEUTRAL,
        type = type,
        chevron = chevron,
        state = state,
        onClick = onClick,
    )

/**
 * Preview renders only the large type: the default, chevron and disabled neutral variants, each
 * with a no-op click handler.
 */
@Composable
@PreviewWithLynkTheme
fun PreviewLynkNeutralButton() {
    LynkVerticalPreview {
        LynkPrimaryNeutralButton(label = "Button", onClick = {})
        LynkPrimaryNeutralButton(label = "Button with chevron", chevron = true, onClick = {})
        LynkPrimaryNeutralButton(label = "Disabled", state = DISABLED, onClick = {})
    }
}
