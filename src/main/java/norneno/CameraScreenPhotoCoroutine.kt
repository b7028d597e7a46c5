package norneno

import c1.x2_2
import c5.o_2
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun cameraScreenPhoto(
    stepper: x2_2,
    navigator: o_2,
    viewModel: NorneNoViewModel,
) {
    // This is the same branching as cameraScreenNavigation, so keep the two in step when either
    // changes.
    if (viewModel.isAllOrNoneEmpty()) {
        navigator.o()
        o_2.n(navigator, "wizard", null, 6)
    } else {
        if (stepper.c()) {
            stepper.b()
        } else {
            stepper.d()
        }
    }
}
