/*
 * Runs one fixed side effect on a stored target when RxJava invokes it as an Action, and the
 * integer kind picks which effect runs. The target is cast to the type that kind expects, so a
 * mismatched pair fails with ClassCastException only when run is called, not when the object is
 * built.
 */
package app.workflow

import android.view.View
import com.ixsafen.android.sdk.capture.detector.rectangle.RectangleDetector
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentViewModel
import com.ixsafen.android.sdk.capture.utils.setDefaultAccessibilityFocus
import eu.normelio.module.carsharing.features.location.LocationRepository
import io.reactivex.rxjava3.functions.Action

class ActionRunner(
    private val target: Any,
    private val kind: Int,
) : Action {

    override fun run() {
        // Kinds 0 to 5 each map to one call. Any other value, negative ones included, falls
        // through to LocationRepository.onCompleted.
        when (kind) {
            0 -> {
                val navigator = target as CompletionNavigator
                navigator.navigator.navigateTo(PoaScreen())
            }

            1 -> RectangleDetector.onFramesEnded(target as RectangleDetector)

            2 -> CapturePresenter.i(target as CapturePresenter)

            3 -> UserConsentViewModel.clearDisposables(target as UserConsentViewModel)

            4 -> (target as View).setDefaultAccessibilityFocus()

            5 -> {
                val navigator = target as Navigator
                navigator.exitCurrentScreen()
            }

            else -> LocationRepository.onCompleted(target as LocationRepository)
        }
    }
}
