/*
 * Groups the wizard preview's three composable lambdas in one object: itemContent draws the
 * uploads section, headerContent the optional photos section, and contentBlock draws nothing.
 */
package norneno

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

/**
 * Global composable lambdas for WizardPreview.
 */
internal object WizardPreviewComposables {
    val itemContent: @Composable LazyGridItemScope.() -> Unit = WizardFooterLambda.instance
    val headerContent: @Composable LazyGridItemScope.() -> Unit = WizardHeaderLambda.instance
    val contentBlock: @Composable () -> Unit = WizardContentLambda.instance
}
