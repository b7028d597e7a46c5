/*
 * Holds the Material shapes AppTheme uses: 4dp rounded corners for small and medium components,
 * square corners for large.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object SpacingDefaults {
    /**
     * Default corner shapes for the app
     */
    val defaultSpacing = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(0.dp),
    )
}
