package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.toggleswitch.ToggleSwitch

/**
 * A list item that contains a toggle switch.
 *
 * @param label The text to display in the list item.
 * @param checked Whether the toggle switch is currently checked.
 * @param subTitle An optional sub-title to display under the label.
 * @param onClick The callback that is called when the list item is clicked.
 * @param onCheckedChange The callback that is called when the toggle switch is toggled.
 * @param leadingContent An optional leading content to display before the label.
 */
@Composable
fun DynamicListItemToggle(
    label: String,
    checked: Boolean,
    subTitle: String? = null,
    onClick: (() -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit,
    leadingContent: @Composable () -> Unit = { Spacer(modifier = Modifier.size(0.dp)) }
) {
    // The row's onClick and the switch's onCheckedChange are separate. Tapping the row does not
    // flip the switch unless the caller's onClick does so. cardColor and enabled are not
    // forwarded, so DynamicListItem's own defaults apply.
    DynamicListItem(
        label = label,
        subTitle = subTitle,
        onClick = onClick,
        leadingContent = leadingContent,
        trailingContent = {
            ToggleSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        },
    )
}

@Composable
private fun PreviewListItemToggle() {
    // Every onCheckedChange here is a no-op and checked is a constant. Each switch therefore stays
    // in the state it is given, and the rows only show fixed looks.
    LynkVerticalPreview {
        DynamicListItemToggle(
            label = "Selected",
            checked = true,
            onCheckedChange = { },
        )
        DynamicListItemToggle(
            label = "Unselected",
            checked = false,
            onCheckedChange = { },
        )
        DynamicListItemToggle(
            label = "Selected not filled",
            checked = true,
            onCheckedChange = { },
        )
        DynamicListItemToggle(
            label = "Unselected unfilled",
            checked = false,
            onCheckedChange = { },
        )
        // The subtitle rows show how the item lays out with a second line under the label.
        DynamicListItemToggle(
            label = "Selected with subtitle",
            checked = true,
            subTitle = "Subtitle",
            onCheckedChange = { },
        )
        DynamicListItemToggle(
            label = "Unselected disabled toggle with subtitle",
            checked = false,
            subTitle = "Subtitle",
            onCheckedChange = { },
        )
        DynamicListItemToggle(
            label = "Disabled toggle",
            checked = false,
            subTitle = "Subtitle",
            onCheckedChange = { },
        )
    }
}
