/*
 * Renders a circle-shaped info button whose only content is a large info icon, plus a preview that
 * places it on a Neutral_700 background.
 */
package eu.normelio.module.design.tokens.buttonvariations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.LynkButtonVariationSizes
import eu.normelio.module.design.tokens.theme.lynkSpacings
import eu.normelio.module.design.tokens.theme.Neutral_700
import eu.normelio.module.design.tokens.theme.Warning_500
import eu.normelio.module.design.tokens.theme.Warning_900

@Composable
internal fun LynkInfoButton(onClick: () -> Unit) {
    // Only the height is fixed here, from LynkButtonVariationSizes.medium; no width modifier is
    // set, so the width is left to Button's own sizing around the icon and the divider-sized
    // padding.
    Button(
        shape = CircleShape,
        modifier = Modifier.height(LynkButtonVariationSizes.medium),
        contentPadding = PaddingValues(horizontal = lynkSpacings.divider, vertical = lynkSpacings.divider),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = Warning_900
        )
    ) {
        // The explicit tint keeps the icon at Warning_500 on the Warning_900 container. Only
        // containerColor is overridden in ButtonDefaults.
        LynkIcon(
            icon = R.drawable.icon_info,
            size = IconSize.LARGE,
            color = Warning_500
        )
    }
}

/**
 * Public although LynkInfoButton is internal, so code outside the module can show the button only
 * through this preview.
 */
@Composable
fun LynkInfoButtonPreview() {
    // Rendered on a Neutral_700 background instead of the preview default.
    LynkHorizontalPreview(Neutral_700) {
        LynkInfoButton(onClick = {})
    }
}
