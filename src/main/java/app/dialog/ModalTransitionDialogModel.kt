/*
 * Lets dialog content request an animated close by emitting on the close flow that
 * ModalTransitionDialog collects.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ModalTransitionDialogModel(
    val coroutineScope: CoroutineScope,
    val onCloseFlow: MutableSharedFlow<Unit>
) {
    fun triggerAnimatedClose() {
        coroutineScope.launch {
            onCloseFlow.emit(Unit)
        }
    }
}
