/*
 * Renders an indeterminate circular progress indicator, sized and stroked by a SpinnerType, in a
 * colour the caller chooses.
 */
package eu.normelio.module.design.tokens.loadingspinner

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun LynkLoadingSpinner(
    type: SpinnerType,
    color: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is kept and extended with the type's size rather than replaced.
    CircularProgressIndicator(
        modifier = modifier.size(type.size),
        color = color,
        strokeWidth = type.strokeWidth
    )
}
