/*
 * Builds the destructive icon button by passing everything to LynkIconButton with
 * ButtonStyle.DESTRUCTIVE, and adds a preview of it. The preview shows one row for each
 * IconButtonType, with an enabled and a disabled button side by side.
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

@Composable
fun LynkDestructiveIconButton(
    @DrawableRes iconId: Int,
    type: IconButtonType,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Only the style is fixed here; the icon, size, enabled flag and click handler pass through
    // unchanged, so looks and behavior come from LynkIconButton.
    LynkIconButton(
        iconId = iconId,
        type = type,
        style = ButtonStyle.DESTRUCTIVE,
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun LynkDestructiveIconButtonPreview() {
    LynkHorizontalPreview {
        // values() gives SMALL then MEDIUM, so a new enum entry gets its own preview row with no
        // change here.
        IconButtonType.values().forEach { type ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LynkDestructiveIconButton(iconId = R.drawable.icon_info, type = type)

                LynkDestructiveIconButton(iconId = R.drawable.icon_info, type = type, enabled = false)
            }
        }
    }
}
