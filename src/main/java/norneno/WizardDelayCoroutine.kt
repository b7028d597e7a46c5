/*
 * Hides the bottom sheet, suspending the caller until hide() returns.
 */
package norneno

import androidx.compose.material.ModalBottomSheetState

suspend fun wizardDelay(stepper: ModalBottomSheetState) {
    stepper.hide()
}
