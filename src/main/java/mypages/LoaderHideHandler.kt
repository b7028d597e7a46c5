/*
 * Stateless singleton that hides whichever loader overlay view it receives.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView

object LoaderHideHandler : (LoaderOverlayView) -> Unit {
    override fun invoke(view: LoaderOverlayView) {
        view.hide()
    }
}
