package norneno

import c1.x2_2
import c5.o_2
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

suspend fun imageTypeRoute(
    stepper: x2_2,
    viewModel: NorneNoViewModel,
    navigator: o_2,
) {
    stepper.b()
    // If no attachment is selected or it has no step, nothing happens after b().
    viewModel.selectedAttachment?.step?.let {
        navigator.o()

        // Build route with image type and detail view flag
        val imageTypeName = it.name
        // This is always true here, so the route always carries isDetailView=true.
        val isDetailView = true

        o_2.n(
            navigator,
            "camera/imageType={imageType}/isDetailView={isDetailView}"
                .replace("{imageType}", imageTypeName)
                .replace("{isDetailView}", isDetailView.toString()),
            null,
            6
        )
    }
}
