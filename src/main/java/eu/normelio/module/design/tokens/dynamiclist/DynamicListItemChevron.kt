/*
 * Builds a list row with a right-pointing chevron by passing the label, subtitle, enabled flag,
 * click handler and leading content unchanged to DynamicListItem, with the trailing slot fixed to
 * a chevron icon. The preview draws three rows inside a DynamicList and one outside it, covering
 * the plain, subtitle with leading icon, and disabled cases.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.Neutral_300
import androidx.compose.ui.graphics.Color

/**
 * Callers can't replace the trailing chevron; they choose only the leading slot, which draws
 * nothing by default.
 */
@Composable
fun DynamicListItemChevron(
    label: String,
    subTitle: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    leadingContent: @Composable () -> Unit = {},
) {
    DynamicListItem(
        label = label,
        subTitle = subTitle,
        enabled = enabled,
        onClick = onClick,
        leadingContent = leadingContent,
        trailingContent = {
            LynkIcon(
                icon = R.drawable.icon_chevron_right,
            )
        }
    )
}

@Composable
@Preview
private fun PreviewListItemToggle() {
    // Shared by the third item and its leading icon colour so both show the same state; with false
    // the icon is drawn in Neutral_300.
    val enabled = false

    LynkVerticalPreview {
        DynamicList {

            DynamicListItemChevron(
                label = "In List",
                onClick = {},
            )

            // This row keeps the default enabled = true, so its leading icon uses LynkIcon's
            // default colour.
            DynamicListItemChevron(
                label = "In List",
                subTitle = "with subtitle and leading icon",
                onClick = {},
                leadingContent = {
                    LynkIcon(
                        icon = R.drawable.icon_external,
                    )
                },
            )

            DynamicListItemChevron(
                label = "In List",
                subTitle = "disabled",
                enabled = enabled,
                onClick = {},
                leadingContent = {
                    LynkIcon(
                        icon = R.drawable.icon_external,
                        color = if (enabled) Color.White else Neutral_300,
                    )
                }

            )

        }
        // This row sits directly in the preview, outside DynamicList, and shows a disabled row
        // with no subtitle or leading icon.
        DynamicListItemChevron(
            label = "Not in List",
            enabled = false,
            onClick = {},
        )
    }
}
