/*
 * Suspends until the bottom sheet has been hidden through hide().
 */
package norneno

import androidx.compose.material.ModalBottomSheetState

suspend fun cameraScreenLoad(stepper: ModalBottomSheetState) {
    stepper.hide()
}
