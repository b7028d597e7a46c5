package norneno

import c1.x2_2
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun wizardFinish(
    stepper: x2_2,
    viewModel: NorneNoViewModel,
) {
    // The report is fetched only after b() has returned.
    stepper.b()
    viewModel.fetchNorneNo()
}
