/*
 * Wraps LynkButton with the style fixed to SECONDARY and forwards every other argument as given.
 * Omitted arguments default to a large, enabled button without a chevron.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.normelio.module.design.tokens.buttons.ButtonState.DISABLED
import eu.normelio.module.design.tokens.buttons.ButtonState.ENABLED
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview

/** A Lynk button which uses the "secondary" style. */
@Composable
fun LynkSecondaryButton(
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
        style = ButtonStyle.SECONDARY,
        type = type,
        chevron = chevron,
        state = state,
        onClick = onClick,
    )

/**
 * Preview renders the large secondary button in its default, chevron and disabled forms. The click
 * handlers are empty lambdas, so tapping does nothing.
 */
@Composable
@PreviewWithLynkTheme
fun PreviewLynkSecondaryButton() {
    LynkVerticalPreview {
        LynkSecondaryButton(label = "Button", onClick = {})
        LynkSecondaryButton(label = "Button with chevron", chevron = true, onClick = {})
        LynkSecondaryButton(label = "Disabled", state = DISABLED, onClick = {})
    }
}
