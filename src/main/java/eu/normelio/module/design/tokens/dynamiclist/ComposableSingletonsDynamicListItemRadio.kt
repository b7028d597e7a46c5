/*
 * Holds one composable block whose empty body emits nothing when invoked.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDynamicListItemRadio {
    internal var `lambda-1`: @Composable () -> Unit = @Composable {  }
}
