package norneno

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until flow.hide() returns and adds no work around it.
 */
suspend fun awaitSignalCoroutine(flow: ModalBottomSheetState) {
    flow.hide()
}
