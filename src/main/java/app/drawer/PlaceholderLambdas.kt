/*
 * Holds a composable lambda that emits nothing, for slots that need placeholder content.
 */
package app.drawer

import androidx.compose.runtime.Composable

internal val placeholderLambda: @Composable () -> Unit = {}
