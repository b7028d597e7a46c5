/*
 * Hides the sheet first; fetchNorneNo runs only after hide() has returned, in the same coroutine.
 */
package norneno

import androidx.compose.material.ModalBottomSheetState
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun wizardFinish(
    stepper: ModalBottomSheetState,
    viewModel: NorneNoViewModel,
) {
    stepper.hide()
    viewModel.fetchNorneNo()
}
