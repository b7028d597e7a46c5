/*
 * Fixes the shared icon button's style to neutral, so callers choose only the icon, type, enabled
 * state and click handler. It also provides a preview that shows every type side by side, once
 * enabled and once disabled.
 */
package eu.normelio.module.design.tokens.iconbuttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.buttons.ButtonStyle
import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.lynkSpacings

@Composable
fun LynkNeutralIconButton(
    @DrawableRes iconId: Int,
    type: IconButtonType,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Only the style is fixed here; every other argument, including the default empty click
    // lambda, is passed on to LynkIconButton unchanged.
    LynkIconButton(iconId, type = type, style = ButtonStyle.NEUTRAL, enabled = enabled, onClick = onClick)
}

@Preview
@Composable
fun LynkNeutralIconButtonPreview() {
    LynkHorizontalPreview {
        // Builds one row per IconButtonType value, so a newly added type appears in this preview
        // without edits here.
        IconButtonType.values().forEach { type ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LynkNeutralIconButton(
                    R.drawable.icon_info,
                    type,
                )
                // This copy is identical except that it is disabled, so both states can be
                // compared at the same size.
                LynkNeutralIconButton(
                    R.drawable.icon_info,
                    type,
                    enabled = false
                )
            }
        }
    }
}
