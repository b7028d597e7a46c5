/*
 * Draws a square location button whose icon and tint come from a LocationButtonState, and previews
 * it. The composable builds its colours and even padding, then passes them to a Material3 Button
 * with a fixed medium variation size, holding one large icon. The background is Neutral_900
 * whether or not the button is enabled.
 */
package eu.normelio.module.design.tokens.buttonvariations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.Neutral_700
import eu.normelio.module.design.tokens.theme.Neutral_900
import eu.normelio.module.design.tokens.theme.LynkButtonVariationSizes
import eu.normelio.module.design.tokens.theme.lynkSpacings

@Composable
fun LynkLocationButton(
    state: LocationButtonState,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The disabled container colour equals the enabled one, so turning `enabled` off leaves the
    // background unchanged.
    val colors = ButtonDefaults.buttonColors(
        containerColor = Neutral_900,
        disabledContainerColor = Neutral_900
    )

    // The divider spacing token is reused as padding on every side, so the icon is evenly inset
    // within the button's fixed size.
    val padding = lynkSpacings.divider
    val largePadding = PaddingValues(
        top = padding,
        bottom = padding,
        start = padding,
        end = padding
    )
    // The fixed size plus content padding sets how much room the icon gets, and RectangleShape
    // keeps the corners square.
    Button(
        modifier = Modifier.size(LynkButtonVariationSizes.medium),
        enabled = enabled,
        onClick = onClick,
        shape = RectangleShape,
        colors = colors,
        contentPadding = largePadding
    ) {
        LynkIcon(
            icon = state.iconId,
            color = state.iconTint,
            size = IconSize.LARGE
        )
    }
}

@Composable
@Preview
fun LynkLocationButtonPreview() {
    // The Neutral_700 backdrop makes the Neutral_900 button visible in the preview, and the click
    // handler does nothing.
    LynkHorizontalPreview(background = Neutral_700) {
        LynkLocationButton(
            state = LocationButtonState.DEFAULT
        ) { }
    }
}
