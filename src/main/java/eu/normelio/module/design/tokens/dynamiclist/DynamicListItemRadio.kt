package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import eu.normelio.module.design.tokens.LynkRadioButton
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.Neutral_700

/**
 * A list item that contains a radio button.
 *
 * @param label The text to display in the list item.
 * @param selected Whether the radio button is currently selected.
 * @param subTitle An optional sub-title to display under the label.
 * @param cardColor The background color of the list item.
 * @param enabled Whether the list item is enabled.
 * @param onClick The callback that is called when the list item is clicked.
 * @param leadingContent An optional leading content to display before the label.
 */
@Composable
fun DynamicListItemRadio(
    label: String,
    selected: Boolean,
    subTitle: String? = null,
    cardColor: Color = Neutral_700,
    enabled: Boolean = true,
    onClick: () -> Unit,
    leadingContent: @Composable () -> Unit = { Spacer(modifier = Modifier.size(0.dp)) }
) {
    // The same onClick goes to both the row and the radio button, so tapping either one reports
    // the same event. Only the radio button receives selected. The default leadingContent is a
    // zero-size Spacer, so nothing is shown before the label unless a caller supplies content.
    DynamicListItem(
        label = label,
        subTitle = subTitle,
        cardColor = cardColor,
        enabled = enabled,
        onClick = onClick,
        leadingContent = leadingContent,
        trailingContent = {
            LynkRadioButton(
                selected = selected,
                onClick = onClick,
            )
        },
    )
}

@Composable
private fun RadioListPreview() {
    val radioOptions = listOf("Option 1", "Option 2", "Option 3")
    // The selection lives in remembered state and starts on the second option. Each click replaces
    // it, so exactly one row is selected after recomposition.
    var selectedOption by remember { mutableStateOf(radioOptions[1]) }
    LynkVerticalPreview {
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
    }
}
