/*
 * Callback that launches a sheet-hiding coroutine and then calls onComplete immediately, so
 * onComplete can run before the hide finishes.
 */
package mypages

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCoroutineThenCallback(val scope: CoroutineScope, val onComplete: () -> Unit, val viewModel: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        val scope = this.scope
        scope.launch { hideSheetCoroutine(viewModel) }
        onComplete()
    }
}
