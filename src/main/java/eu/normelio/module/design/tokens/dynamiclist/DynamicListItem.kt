/*
 * Draws one full-width list row with a minimum height of 56dp on a solid card colour. A leading
 * slot, a label and an optional subtitle share a weighted inner row, and a trailing slot sits at
 * the far end. The `enabled` flag greys both texts. It also turns off clicking, and so does a null
 * `onClick`.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import eu.normelio.module.design.tokens.theme.Neutral_200
import eu.normelio.module.design.tokens.theme.Neutral_300
import eu.normelio.module.design.tokens.theme.Neutral_700
import eu.normelio.module.design.tokens.theme.normeLioTypography
import eu.normelio.module.design.tokens.theme.lynkSpacings

@Composable
fun DynamicListItem(
    label: String,
    subTitle: String? = null,
    cardColor: Color = Neutral_700,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit) = {},
    trailingContent: @Composable (() -> Unit) = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .background(cardColor)
            .clickable(enabled = enabled && onClick != null) { onClick?.invoke() }
            .padding(
                horizontal = lynkSpacings.medium,
                vertical = lynkSpacings.mediumSmall,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `weight(1f)` gives this inner row all the width left over after `trailingContent` is
        // measured. Together with `SpaceBetween`, this keeps the trailing slot at its natural
        // size, pinned to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingContent()
            // The text column is weighted as well, so long text wraps within the space left beside
            // `leadingContent` instead of pushing the trailing slot off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(lynkSpacings.extraSmall),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = label,
                    color = if (enabled) Color.White else Neutral_300,
                    style = normeLioTypography.body,
                )
                // When the subtitle is null, nothing is emitted, so `spacedBy` adds no empty gap
                // under the label.
                if (subTitle != null) {
                    Text(
                        text = subTitle,
                        color = if (enabled) Neutral_200 else Neutral_300,
                        style = normeLioTypography.paragraph,
                    )
                }
            }
        }
        trailingContent()
    }
}
