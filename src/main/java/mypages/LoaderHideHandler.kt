package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay

/**
 * A stateless singleton, so one instance serves every overlay it is given.
 */
object LoaderHideHandler : (LoaderOverlayView) -> Unit {
    override fun invoke(view: LoaderOverlayView) {
        view.showLoadingOverlay()
    }
}
