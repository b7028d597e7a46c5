/*
 * Offers a destructive button by calling LynkButton with the DESTRUCTIVE style fixed. Label, type,
 * chevron, state, click handler and modifier pass through unchanged, and the defaults match
 * LynkButton's own. Callers therefore get the shared pill shape, border, loading and disabled
 * behaviour without choosing a style. The preview lays out eight cases: LARGE and SMALL, each
 * plain, with a chevron, disabled, and loading.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview

@Composable
fun LynkDestructiveButton(
    label: String,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.LARGE,
    chevron: Boolean = false,
    state: ButtonState = ButtonState.ENABLED,
    onClick: () -> Unit,
) {
    // Arguments are passed by name, so their order here does not need to match LynkButton's
    // parameter list.
    LynkButton(
        label = label,
        style = ButtonStyle.DESTRUCTIVE,
        type = type,
        chevron = chevron,
        onClick = onClick,
        state = state,
        modifier = modifier,
    )
}

/**
 * Internal so LynkButton's combined preview can include this set alongside the other styles.
 */
@Preview("Phone")
@Composable
internal fun PreviewLynkDestructiveButton() {
    // Within each size, only the first case drops the chevron. The other three keep it, so the
    // chevron's colour shows in enabled, disabled (greyed) and loading (transparent, with the
    // spinner drawn over it) states.
    LynkVerticalPreview {
        LynkDestructiveButton(
            label = "Destructive",
            type = ButtonType.LARGE,
            chevron = false,
            state = ButtonState.ENABLED,
            onClick = {},
        )
        LynkDestructiveButton(
            label = "Destructive",
            type = ButtonType.LARGE,
            chevron = true,
            state = ButtonState.ENABLED,
            onClick = {},
        )
        LynkDestructiveButton(
            label = "Destructive",
            type = ButtonType.LARGE,
            chevron = true,
            state = ButtonState.DISABLED,
            onClick = {},
        )
        LynkDestructiveButton(
            label = "Destructive",
            type = ButtonType.LARGE,
            chevron = true,
            state = ButtonState.LOADING,
            onClick = {},
        )
        LynkDestructiveButton(
            label = "Destructive",
            type = ButtonType.SMALL,
            chevron = false,
            state = ButtonState.ENABLED,
            onClick = {},
        )
        LynkDestructiveButton(
            label = "Destructive",
            type = ButtonType.SMALL,
            chevron = true,
            state = ButtonState.ENABLED,
            onClick = {},
        )
        LynkDestructiveButton(
            label = "Destructive",
            type = ButtonType.SMALL,
            chevron = true,
            state = ButtonState.DISABLED,
            onClick = {},
        )
        LynkDestructiveButton(
            label = "Destructive",
            type = ButtonType.SMALL,
            chevron = true,
            state = ButtonState.LOADING,
            onClick = {},
        )
    }
}
