package norneno

import c1.x2_2
import c5.o_2
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun cameraScreenNavigation(
    stepper: x2_2,
    navigator: o_2,
    viewModel: NorneNoViewModel,
) {
    // When isAllOrNoneEmpty holds, the stepper is left alone and the navigator opens the "wizard"
    // route; otherwise c() picks b() or d().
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
