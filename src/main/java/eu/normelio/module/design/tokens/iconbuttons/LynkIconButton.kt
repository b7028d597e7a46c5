package eu.normelio.module.design.tokens.iconbuttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.buttons.ButtonStyle
import eu.normelio.module.design.tokens.buttons.toButtonColors
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.lynkSpacings

/**
 * Lynk renders an icon button using the current [LynkTheme] configuration.
 * <br/>
 * The presentation and level of emphasis can be adapted by changing the following parameters:
 * [type] - Changes the visible icon size in the button.
 * [style] - The desired color and stroke configuration of the button.
 * [enabled] - Sets whether the button is enabled or disabled, controlling the behavior and color of the button.
 *
 * @param iconId Icon drawable resource.
 * @param type Type of the icon.
 * @param style Desired button style.
 * @param enabled Whether the button is enabled.
 * @param onClick The action to execute on click.
 */
@Composable
fun LynkIconButton(
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    type: IconButtonType = IconButtonType.MEDIUM,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val colors = style.toButtonColors()
    val stroke = style.stroke
    val strokeColor = if (enabled) style.contentColor else style.disabledContentColor
    // A style with no stroke gets no border at all. The border colour follows the same enabled
    // switch as the icon tint, so outline and icon always match.
    val border = stroke?.let { BorderStroke(stroke, strokeColor) }
    // The size modifier sets width and height to the same container value, so CircleShape draws a
    // true circle. The divider padding replaces Material's default, which is wider horizontally
    // than vertically, so the icon stays centred on every side.
    Button(
        onClick = onClick,
        modifier = modifier.size(type.container),
        enabled = enabled,
        shape = CircleShape,
        contentPadding = PaddingValues(horizontal = lynkSpacings.divider, vertical = lynkSpacings.divider),
        colors = colors,
        border = border,
    ) {
        // The tint is chosen here from the enabled flag, so the icon colour does not depend on
        // Button's content colour.
        LynkIcon(
            icon = iconId,
            color = if (enabled) style.contentColor else style.disabledContentColor,
            size = type.icon,
        )
    }
}

@Composable
fun LynkIconButtonPreview() {
    LynkVerticalPreview {
        Row(
            horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first row shows every ButtonStyle enabled, and the second row shows the same
            // styles disabled.
            ButtonStyle.entries.forEach { type ->
                LynkIconButton(iconId = R.drawable.icon_info, style = type)
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ButtonStyle.entries.forEach { type ->
                LynkIconButton(iconId = R.drawable.icon_info, style = type, enabled = false)
            }
        }
    }
}
