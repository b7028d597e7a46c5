/*
 * Grid-item composable that renders YourUploadsSection; the wizard preview uses it as item
 * content.
 */
package norneno

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

internal object WizardFooterLambda {
    val instance: @Composable LazyGridItemScope.() -> Unit = @Composable {
        YourUploadsSection()
    }
}
