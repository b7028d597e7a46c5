/*
 * Lists the allowed icon sizes and gives each one a dimension taken from the LynkIconSizes theme
 * tokens.
 */
package eu.normelio.module.design.tokens.icon

import androidx.compose.ui.unit.Dp
import eu.normelio.module.design.tokens.theme.LynkIconSizes

enum class IconSize(val size: Dp) {
    SMALL(LynkIconSizes.small),
    LARGE(LynkIconSizes.large),
    EXTRA_LARGE(LynkIconSizes.extraLarge)
}
