/*
 * Wraps LynkIconButton with the fixed ButtonStyle.TRANSPARENT style, so callers pass only an icon,
 * a type, an enabled flag and a click handler. The preview renders one row per IconButtonType,
 * with an enabled button beside a disabled one.
 */
package eu.normelio.module.design.tokens.iconbuttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.buttons.ButtonStyle
import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.lynkSpacings

/**
 * Every argument is forwarded unchanged to LynkIconButton. The only thing set here is the style,
 * and onClick defaults to an empty lambda.
 */
@Composable
fun LynkTransparentIconButton(
    @DrawableRes iconId: Int,
    type: IconButtonType,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) = LynkIconButton(
    iconId = iconId,
    style = ButtonStyle.TRANSPARENT,
    type = type,
    onClick = onClick,
    enabled = enabled
)

@Preview(showBackground = true)
@Composable
fun LynkTransparentIconButtonPreview() = LynkHorizontalPreview {
    // IconButtonType.values() iterates the entries in declaration order, so the rows appear in the
    // order the types are declared.
    IconButtonType.values().forEach { type ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LynkTransparentIconButton(R.drawable.icon_info, type)
            LynkTransparentIconButton(R.drawable.icon_info, type, enabled = false)
        }
    }
}
