/*
 * Provides the secondary icon-button variant by forwarding every argument to LynkIconButton with
 * ButtonStyle.SECONDARY fixed, plus a preview that shows each IconButtonType in a row, enabled and
 * disabled.
 */
package eu.normelio.module.design.tokens.iconbuttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.buttons.ButtonStyle
import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.lynkSpacings

/**
 * Only the style is decided here and everything else passes through unchanged; onClick defaults to
 * an empty lambda, so a caller may omit it.
 */
@Composable
fun LynkSecondaryIconButton(
    @DrawableRes iconId: Int,
    type: IconButtonType,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    LynkIconButton(
        iconId = iconId,
        type = type,
        style = ButtonStyle.SECONDARY,
        enabled = enabled,
        onClick = onClick,
    )
}

@Composable
internal fun LynkSecondaryIconButtonPreview() {
    LynkHorizontalPreview {
        val iconId = R.drawable.icon_info

        // One row per enum value, so a new IconButtonType shows up in this preview without edits
        // here.
        for (type in IconButtonType.values()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LynkSecondaryIconButton(iconId = iconId, type = type)
                // Same icon and type as its neighbour, so the only difference between the pair is
                // the disabled state.
                LynkSecondaryIconButton(iconId = iconId, type = type, enabled = false)
            }
        }
    }
}
