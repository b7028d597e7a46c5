/*
 * Hides the bottom sheet; the caller resumes once hide() returns.
 */
package norneno

import androidx.compose.material.ModalBottomSheetState

suspend fun cameraScreenDelay(stepper: ModalBottomSheetState) {
    stepper.hide()
}
