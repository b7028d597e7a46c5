/*
 * Supplies an alignment that re-reads its horizontal bias from the state on every call.
 */
package app.webview2

import androidx.compose.ui.BiasAlignment
import androidx.compose.runtime.MutableState

class ProgressStateSupplier(val state: MutableState<Float>) : () -> BiasAlignment {
    /**
     * Vertical bias 0 keeps the alignment vertically centered.
     */
    override fun invoke(): BiasAlignment = BiasAlignment(state.value, 0f)
}
