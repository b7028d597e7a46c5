/*
 * Wraps the Material 3 RadioButton in the design system's colours. The caller holds the selection:
 * it passes selected and changes it in onClick.
 */
package eu.normelio.module.design.tokens

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.normelio.module.design.tokens.theme.Neutral_300
import eu.normelio.module.design.tokens.theme.Turquoise_500

/** The design system's radio button: turquoise when selected, grey otherwise. */
@Composable
fun LynkRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A null onClick leaves the button without click handling, so it can serve as an indicator
    // that only displays a state.
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        colors = RadioButtonDefaults.colors(selectedColor = Turquoise_500, unselectedColor = Neutral_300),
    )
}
