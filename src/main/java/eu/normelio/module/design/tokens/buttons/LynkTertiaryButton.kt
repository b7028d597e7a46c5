/*
 * Provides a tertiary-styled button by forwarding every caller parameter to LynkButton with the
 * style fixed to ButtonStyle.TERTIARY, plus a preview that renders a grid of these buttons. The
 * preview stacks twelve instances inside LynkVerticalPreview. They cover the three sizes LARGE,
 * MEDIUM and SMALL, each enabled and then disabled, first without a chevron and then with one.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.lynkSpacings

/**
 * Takes no style parameter, so a caller that needs another style must call LynkButton directly;
 * only label and onClick have no default.
 */
@Composable
fun LynkTertiaryButton(
    label: String,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.LARGE,
    chevron: Boolean = false,
    state: ButtonState = ButtonState.ENABLED,
    onClick: () -> Unit
) {
    // Arguments are passed by name, so a change in the order of LynkButton's parameters does not
    // break this call.
    LynkButton(
        label = label,
        modifier = modifier,
        style = ButtonStyle.TERTIARY,
        type = type,
        chevron = chevron,
        state = state,
        onClick = onClick
    )
}

@Composable
fun PreviewLynkTertiaryButton() {
    // Each consecutive pair differs only in state, so the enabled and disabled look of one size
    // sit next to each other.
    LynkVerticalPreview {
        // Default (no chevron)
        LynkTertiaryButton(label = "Base button", type = ButtonType.LARGE, state = ButtonState.ENABLED, chevron = false, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.LARGE, state = ButtonState.DISABLED, chevron = false, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.MEDIUM, state = ButtonState.ENABLED, chevron = false, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.MEDIUM, state = ButtonState.DISABLED, chevron = false, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.SMALL, state = ButtonState.ENABLED, chevron = false, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.SMALL, state = ButtonState.DISABLED, chevron = false, onClick = {})
        // The Spacer's height comes from lynkSpacings.large and separates the group without a
        // chevron from the group with one.
        Spacer(modifier = Modifier.height(lynkSpacings.large))
        
        // With chevron
        LynkTertiaryButton(label = "Base button", type = ButtonType.LARGE, state = ButtonState.ENABLED, chevron = true, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.LARGE, state = ButtonState.DISABLED, chevron = true, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.MEDIUM, state = ButtonState.ENABLED, chevron = true, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.MEDIUM, state = ButtonState.DISABLED, chevron = true, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.SMALL, state = ButtonState.ENABLED, chevron = true, onClick = {})
        LynkTertiaryButton(label = "Base button", type = ButtonType.SMALL, state = ButtonState.DISABLED, chevron = true, onClick = {})
    }
}
