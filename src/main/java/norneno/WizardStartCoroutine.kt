package norneno

import c1.x2_2
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun wizardStart(
    stepper: x2_2,
    viewModel: NorneNoViewModel,
) {
    // The stepper moves first, then closeNorneNo runs in the same coroutine.
    stepper.b()
    viewModel.closeNorneNo()
}
