package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.LynkRoundedShapes
import eu.normelio.module.design.tokens.theme.lynkSpacings

/**
 * A vertical list component that houses and manages composable elements which are added dynamically.
 *
 * The content of the list is passed in as a composable and is laid out in a vertical column.
 * This architecture expects a consuming app and/or library to flexibly add
 * `DynamicListItemRadio`, `DynamicListItemToggle`, and `DynamicListItemContentChevron` (or other)
 * DynamicList elements.
 *
 * @param modifier The modifier to be applied to the root of the layout.
 * @param content The composable content of the list, typically a collection of DynamicList items.
 *
 * Token usage breakdowns:
 * • [LynkRoundedShapes], [lynkSpacings]
 */
@Composable
fun DynamicList(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Clipping the whole column rounds only the outer corners of the first and last item. spacedBy
    // puts a gap of lynkSpacings.divider between neighbouring items, never before the first or
    // after the last. With one item there is no gap.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(LynkRoundedShapes.small),
        verticalArrangement = Arrangement.spacedBy(lynkSpacings.divider),
        horizontalAlignment = Alignment.Start,
        content = { content() },
    )
}

@Preview
@Composable
private fun DynamicListPreviews() {
    // Shared leading icon for the toggle items
    val icon: @Composable () -> Unit = {
        LynkIcon(
            icon = R.drawable.icon_check,
        )
    }
    LynkVerticalPreview {
        // A single item gets no divider gap, so this shows the clipped corners alone.
        DynamicList {
            DynamicListItemToggle(
                label = "Label",
                subTitle = "Subtitle",
                checked = true,
                onCheckedChange = {},
            ) {
                icon()
            }
        }

        // Two items with no supporting text or leading content, separated by exactly one divider
        // gap.
        DynamicList {
            DynamicListItemToggle(
                label = "Label",
                checked = true,
                onCheckedChange = {},
            )
            DynamicListItemToggle(
                label = "Label",
                checked = true,
                onCheckedChange = {},
            )
        }

        DynamicList {
            DynamicListItemToggle(
                label = "Label",
                subTitle = "Subtitle",
                checked = true,
                onCheckedChange = {},
            ) {
                // The shared lambda is called once in each item, so each item gets its own icon.
                icon()
            }
            DynamicListItemToggle(
                label = "Label",
                subTitle = "Subtitle",
                checked = true,
                onCheckedChange = {},
            ) {
                icon()
            }
        }

        // DynamicListItemRadio composables inside
        val radioOptions = listOf("Option 1", "Option 2", "Option 3")
        // Create a variable to hold the currently selected option
        var selectedOption by remember { mutableStateOf(radioOptions[1]) }
        // radioOptions[1] makes "Option 2" selected first. The state is remembered, so a click in
        // the interactive preview moves the selection. Equal strings in radioOptions would both
        // show as selected.
        DynamicList {
            radioOptions.forEach { option ->
                val isSelected = option == selectedOption

                DynamicListItemRadio(
                    label = option,
                    selected = isSelected,
                    onClick = { selectedOption = option },
                )
            }
        }

        DynamicList {
            DynamicListItemChevron(label = "Primary content")
        }
    }
}
