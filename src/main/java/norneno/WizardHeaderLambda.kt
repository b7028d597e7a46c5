/*
 * Grid-item composable that renders OptionalPhotosSection; the wizard preview uses it as header
 * content.
 */
package norneno

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

internal object WizardHeaderLambda {
    val instance: @Composable LazyGridItemScope.() -> Unit = @Composable {
        OptionalPhotosSection()
    }
}
