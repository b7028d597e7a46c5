package mypages

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DisplayContentLauncher(
    private val scope: CoroutineScope,
    private val flow: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    // Runs in the captured scope, not in the scope the effect passes in
    override suspend fun invoke(effectScope: CoroutineScope) {
        // The job belongs to scope, so cancelling effectScope does not cancel flow.show().
        scope.launch {
            flow.show()
        }
    }
}
