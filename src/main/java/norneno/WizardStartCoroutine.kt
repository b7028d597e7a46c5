package norneno

import androidx.compose.material.ModalBottomSheetState
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun wizardStart(
    stepper: ModalBottomSheetState,
    viewModel: NorneNoViewModel,
) {
    // The stepper moves first, then closeNorneNo runs in the same coroutine.
    stepper.hide()
    viewModel.closeNorneNo()
}
