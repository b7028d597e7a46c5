/*
 * Two spinner presets, each pairing a theme icon size with a spinner stroke width: large with
 * thick, small with thin.
 */
package eu.normelio.module.design.tokens.loadingspinner

import androidx.compose.ui.unit.Dp
import eu.normelio.module.design.tokens.theme.LynkIconSizes
import eu.normelio.module.design.tokens.theme.LynkSpinnerStrokes

enum class SpinnerType(val size: Dp, val strokeWidth: Dp) {
    LARGE(LynkIconSizes.large, LynkSpinnerStrokes.thick),
    SMALL(LynkIconSizes.small, LynkSpinnerStrokes.thin)
}
