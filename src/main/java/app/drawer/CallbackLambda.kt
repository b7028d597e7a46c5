/*
 * Shows the stored callback as a toolbar icon button at its index.
 */
package app.drawer

import androidx.compose.runtime.Composable

class CallbackLambda(val index: Int, val enabled: Boolean, val onClick: () -> Unit)

@Composable
 operator fun CallbackLambda.invoke() {
    ToolbarIconButton(index, enabled, onClick)
}
