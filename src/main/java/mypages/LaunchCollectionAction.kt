/*
 * Hides a modal bottom sheet when invoked, launching the suspending hide in the given scope.
 */
package mypages

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCollectionAction(val flow: ModalBottomSheetState, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch { flow.hide() }
    }
}
