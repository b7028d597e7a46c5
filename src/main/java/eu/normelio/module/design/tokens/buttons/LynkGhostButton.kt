/*
 * Wraps LynkButton with the style fixed to GHOST and passes label, modifier, size type, chevron
 * flag, state and click handler through unchanged. The ghost variant therefore differs from the
 * other wrappers only in that one argument.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.normelio.module.design.tokens.buttons.ButtonState.DISABLED
import eu.normelio.module.design.tokens.buttons.ButtonState.ENABLED
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview

/** A Lynk button which uses the "ghost" style. */
@Composable
fun LynkGhostButton(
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
        style = ButtonStyle.GHOST,
        type = type,
        chevron = chevron,
        state = state,
        onClick = onClick,
    )

/**
 * Preview shows the default large, enabled ghost button first, then the chevron and disabled
 * variants, each with a no-op click handler.
 */
@Composable
@PreviewWithLynkTheme()
fun PreviewLynkGhostButton() {
    LynkVerticalPreview {
        LynkGhostButton(label = "Button", onClick = {})
        LynkGhostButton(label = "Button with chevron", chevron = true, onClick = {})
        LynkGhostButton(label = "Disabled", state = DISABLED, onClick = {})
    }
}
