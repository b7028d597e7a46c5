/*
 * Builds an energy row on top of `DynamicListItem`, with no subtitle and the default card colour.
 * A `SmallPill` on the left shows `fillFactor` in the given `PillStyle`, and the trailing side
 * shows `trailingLabel` with a chevron. The caller supplies the fill and the text separately, so
 * they only agree if the caller keeps them in step, as the preview does with `.34f` and "34%".
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.pill.PillStyle
import eu.normelio.module.design.tokens.pill.SmallPill
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.Neutral_300
import eu.normelio.module.design.tokens.theme.normeLioTypography
import eu.normelio.module.design.tokens.theme.lynkSpacings

@Composable
fun DynamicListItemEnergy(
    label: String,
    trailingLabel: String,
    pillStyle: PillStyle,
    fillFactor: Float,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    DynamicListItem(
        label = label,
        enabled = enabled,
        onClick = onClick,
        leadingContent = {
            SmallPill(
                fillFactor = fillFactor,
                status = pillStyle,
            )
        },
        trailingContent = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(lynkSpacings.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This uses the same colour rule as the base label: white when enabled,
                // `Neutral_300` when disabled.
                Text(
                    text = trailingLabel,
                    color = if (enabled) Color.White else Neutral_300,
                    style = normeLioTypography.body,
                )
                // The chevron depends only on `enabled`, not on `onClick`. An enabled row with a
                // null `onClick` still shows the chevron, even though it cannot be clicked.
                if (enabled) {
                    LynkIcon(
                        icon = R.drawable.icon_chevron_right,
                        color = Neutral_300,
                        size = IconSize.SMALL,
                    )
                }
            }
        },
    )
}

/**
 * Previews three rows: normal at 34%, warning at 83%, and a disabled warning row.
 */
@Composable
private fun PreviewDynamicListItemEnergy() {
    LynkVerticalPreview {
        DynamicListItemEnergy(
            label = "GreenZone",
            trailingLabel = "34%",
            pillStyle = PillStyle.NORMAL,
            fillFactor = .34f,
            onClick = {},
        )

        DynamicListItemEnergy(
            label = "NÃ¥ GreenZone",
            trailingLabel = "83%",
            pillStyle = PillStyle.WARNING,
            fillFactor = .83f,
            onClick = {},
        )

        // This row has `enabled = false` and no `onClick`. It renders with grey label and trailing
        // text, no chevron, and no click handling.
        DynamicListItemEnergy(
            label = "Advarsel ved lav batteri",
            trailingLabel = "45%",
            pillStyle = PillStyle.WARNING,
            fillFactor = .45f,
            enabled = false,
        )
    }
}
