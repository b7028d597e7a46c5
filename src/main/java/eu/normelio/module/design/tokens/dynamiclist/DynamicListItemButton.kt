/*
 * Builds a dynamic list row with a small trailing LynkButton, and previews it. One ButtonState
 * drives both the row's enabled flag and the button's own state, so the row and button stay in
 * step. Label, subtitle and leading content pass straight through to DynamicListItem.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.normelio.module.design.tokens.buttons.ButtonState
import eu.normelio.module.design.tokens.buttons.ButtonType
import eu.normelio.module.design.tokens.buttons.LynkButton
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview

@Composable
fun DynamicListItemButton(
    label: String,
    buttonLabel: String,
    subTitle: String? = null,
    state: ButtonState = ButtonState.ENABLED,
    onClick: () -> Unit,
    leadingContent: @Composable () -> Unit = { }
) {
    // The row is enabled only for ButtonState.ENABLED, so any other state value disables the row
    // while the button still receives that state unchanged.
    DynamicListItem(
        label = label,
        subTitle = subTitle,
        enabled = (state == ButtonState.ENABLED),
        leadingContent = leadingContent,
        trailingContent = {
            LynkButton(
                label = buttonLabel,
                type = ButtonType.SMALL,
                state = state,
                onClick = onClick,
            )
        }
    )
}

/**
 * Both preview rows are identical except for state, showing the enabled and disabled looks side by
 * side.
 */
@Preview
@Composable
private fun PreviewDynamicListItemButton() {
    LynkVerticalPreview {
        Column {
            DynamicListItemButton(
                label = "Label label",
                buttonLabel = "Label",
                subTitle = "Subtitle subtitle",
                state = ButtonState.ENABLED,
                onClick = {}
            )
            DynamicListItemButton(
                label = "Label label",
                buttonLabel = "Label",
                subTitle = "Subtitle subtitle",
                state = ButtonState.DISABLED,
                onClick = {}
            )
        }
    }
}
