/*
 * Draws a drawable resource as a tinted icon at one of the fixed IconSize dimensions, white and
 * LARGE unless the caller picks otherwise.
 */
package eu.normelio.module.design.tokens.icon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
fun LynkIcon(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    color: Color = Color.White,
    size: IconSize = IconSize.LARGE
) {
    // A null contentDescription leaves the icon without a label for accessibility services, so it
    // suits decorative use or places where a parent supplies the label.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.size(size = size.size),
        tint = color
    )
}
