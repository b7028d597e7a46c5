/*
 * Wraps LynkButton with the style fixed to PRIMARY and forwards every other argument as given.
 * Callers that omit the optional arguments get a large, enabled button without a chevron.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.normelio.module.design.tokens.buttons.ButtonState.DISABLED
import eu.normelio.module.design.tokens.buttons.ButtonState.ENABLED
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview

/** A Lynk button which uses the "primary" style. */
@Composable
fun LynkPrimaryButton(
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
        style = ButtonStyle.PRIMARY,
        type = type,
        chevron = chevron,
        state = state,
        onClick = onClick,
    )

/**
 * Preview covers more combinations than the other wrappers: large default, chevron and disabled,
 * then medium with and without a chevron, then small enabled and disabled, all with no-op click
 * handlers.
 */
@Composable
@PreviewWithLynkTheme
fun PreviewLynkPrimaryButton() {
    LynkVerticalPreview {
        LynkPrimaryButton(label = "Button", onClick = {})
        LynkPrimaryButton(label = "Button with chevron", chevron = true, onClick = {})
        LynkPrimaryButton(label = "Disabled", state = DISABLED, onClick = {})
        // Only the type changes, along with the chevron or state flags, across these calls, so
        // differences between sizes come from how LynkButton handles ButtonType.
        LynkPrimaryButton(
            label = "Medium",
            type = ButtonType.MEDIUM,
            onClick = {},
        )
        LynkPrimaryButton(
            label = "Medium with chevron",
            type = ButtonType.MEDIUM,
            chevron = true,
            onClick = {},
        )
        LynkPrimaryButton(
            label = "Small",
            type = ButtonType.SMALL,
            onClick = {},
        )
        LynkPrimaryButton(
            label = "Small disabled",
            type = ButtonType.SMALL,
            state = DISABLED,
            onClick = {},
        )
    }
}
