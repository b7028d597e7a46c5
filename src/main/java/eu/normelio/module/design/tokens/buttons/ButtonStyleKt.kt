/*
 * Converts a ButtonStyle into Material 3 ButtonColors, choosing the disabled container colour from
 * the button state.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable

@Composable
fun ButtonStyle.toButtonColors(state: ButtonState? = null): ButtonColors {
    // A null, ENABLED or DISABLED state yields disabledContainerColor. LOADING yields
    // loadingContainerColor, so a disabled loading PRIMARY button shows Turquoise_700.
    return ButtonDefaults.buttonColors(
        containerColor = this.containerColor,
        contentColor = this.contentColor,
        disabledContainerColor = if (state == ButtonState.LOADING) this.loadingContainerColor else this.disabledContainerColor,
        disabledContentColor = this.disabledContentColor,
    )
}
