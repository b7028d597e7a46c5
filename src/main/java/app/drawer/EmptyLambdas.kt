/*
 * Holds a shared composable lambda that draws nothing, used as a default slot.
 */
package app.drawer

import androidx.compose.runtime.Composable

internal val emptyLambda: @Composable () -> Unit = {}
