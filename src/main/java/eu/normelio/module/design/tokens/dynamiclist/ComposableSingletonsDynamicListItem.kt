/*
 * Holds two composable blocks with empty bodies, so invoking either one emits nothing.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDynamicListItem {
    internal var `lambda-1`: @Composable () -> Unit = @Composable {  }

    internal var `lambda-2`: @Composable () -> Unit = @Composable {  }
}
