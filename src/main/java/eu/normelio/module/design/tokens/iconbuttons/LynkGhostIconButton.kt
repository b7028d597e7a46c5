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
 * [LynkIconButton] with [ButtonStyle.GHOST] style.
 *
 * @param iconId Icon drawable resource.
 * @param type Type of the icon button.
 * @param enabled Whether the button is enabled.
 * @param onClick The action to execute on click.
 */
@Composable
fun LynkGhostIconButton(
    @DrawableRes iconId: Int,
    type: IconButtonType,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Only the style is fixed. No modifier is exposed, so the button always gets the default
    // Modifier and its size comes from type alone.
    LynkIconButton(
        iconId = iconId,
        type = type,
        style = ButtonStyle.GHOST,
        enabled = enabled,
        onClick = onClick,
    )
}

@Composable
fun LynkGhostIconButtonPreview() {
    LynkHorizontalPreview {
        // One row per IconButtonType, each pairing an enabled button with a disabled one so the
        // two states can be compared at the same size.
        IconButtonType.values().forEach { type ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LynkGhostIconButton(iconId = R.drawable.icon_info, type = type)
                LynkGhostIconButton(iconId = R.drawable.icon_info, type = type, enabled = false)
            }
        }
    }
}
