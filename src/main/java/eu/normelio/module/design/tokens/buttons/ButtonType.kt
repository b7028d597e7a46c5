package eu.normelio.module.design.tokens.buttons

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import eu.normelio.module.design.tokens.loadingspinner.SpinnerType
import eu.normelio.module.design.tokens.theme.LynkButtonSizes
import eu.normelio.module.design.tokens.theme.normeLioTypography

/**
 * The button sizes: each takes its minimum height from the button size tokens, its label style
 * from the typography and the spinner that replaces the label while loading.
 */
enum class ButtonType(val minimumHeight: Dp, val textStyle: TextStyle, val spinnerType: SpinnerType) {
    LARGE(LynkButtonSizes.large, normeLioTypography.bodyMedium, SpinnerType.LARGE),
    MEDIUM(LynkButtonSizes.medium, normeLioTypography.bodyMedium, SpinnerType.SMALL),
    SMALL(LynkButtonSizes.small, normeLioTypography.paragraphMedium, SpinnerType.SMALL),
}
