package mypages

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts hiding the sheet and passes the current ref value to onSuccess.
 */
class SsnEditSubmitAction(
    private val scope: CoroutineScope,
    private val onSuccess: (String) -> Unit,
    private val result: Ref.ObjectRef<String>,
    private val viewModel: androidx.compose.material.ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The suspend call runs in its own coroutine; the callback is not delayed by it
        scope.launch { viewModel.hide() }
        // result.element is read when invoked, not when this action is built.
        onSuccess(result.element)
    }
}
