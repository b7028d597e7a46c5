/*
 * Gives each icon button size a container dimension from LynkButtonSizes and an inner IconSize:
 * SMALL uses SMALL, MEDIUM uses LARGE.
 */
package eu.normelio.module.design.tokens.iconbuttons

import androidx.compose.ui.unit.Dp
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.theme.LynkButtonSizes

enum class IconButtonType(val container: Dp, val icon: IconSize) {
    SMALL(LynkButtonSizes.small, IconSize.SMALL),
    MEDIUM(LynkButtonSizes.medium, IconSize.LARGE)
}
