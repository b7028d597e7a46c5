/*
 * Shows a Compose dialog whose content sits in AnimatedDialog, which starts hidden and is made
 * visible shortly after first composition. The close flow and the dialog's own dismiss requests
 * (back press, outside tap) both end in startDismissWithExitAnimation. That call clears
 * visibility, waits, and only then calls the caller's onDismissRequest.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

@Composable
fun ModalTransitionDialog(
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = true,
    content: @Composable (ModalTransitionDialogModel) -> Unit
) {
    val closeFlow = remember { MutableSharedFlow<Unit>() }
    val coroutineScope = rememberCoroutineScope()
    val visible = remember { mutableStateOf(false) }
    val sheetState = remember { Mutex(locked = true) }
    LaunchedEffect(Unit) {
        launch {
            // visible starts false, so AnimatedDialog first composes hidden and receives true 100
            // ms later.
            delay(100)
            visible.value = true
        }
        launch {
            // collectLatest cancels a dismissal still waiting if another close emission arrives,
            // restarting its 500 ms delay.
            closeFlow.collectLatest {
                startDismissWithExitAnimation(visible, onDismissRequest)
            }
        }
    }
    Dialog(
        onDismissRequest = {
            coroutineScope.launch {
                startDismissWithExitAnimation(visible, onDismissRequest)
            }
        },
        properties = DialogProperties(dismissOnBackPress = dismissOnBackPress)
    ) {
        // Released once the dialog content has entered composition
        LaunchedEffect(Unit) {
            if (sheetState.isLocked) {
                sheetState.unlock(null)
            }
        }
        AnimatedDialog(visible.value) {
            content(ModalTransitionDialogModel(coroutineScope, closeFlow))
        }
    }
}

suspend fun startDismissWithExitAnimation(
    visible: MutableState<Boolean>, onDismissRequest: () -> Unit
) {
    visible.value = false
    // The caller is notified only 500 ms after visibility drops, so AnimatedDialog sees the hidden
    // state while still composed.
    delay(500)
    onDismissRequest.invoke()
}
