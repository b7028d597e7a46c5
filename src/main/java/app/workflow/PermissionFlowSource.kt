package app.workflow

import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * The permissions step of a capture flow: gives [initialBundle] at once when its permissions are
 * granted; otherwise shows the permissions screen and gives the bundle that screen hands back.
 */
class PermissionFlowSource(
    private val factory: PermissionsFlowFactory,
    private val initialBundle: CaptureStepDataBundle,
    private val events: Observable<CaptureFlowContract.FlowEvent>,
) : ObservableSource<CaptureStepDataBundle> {

    override fun subscribe(observer: Observer<in CaptureStepDataBundle>) {
        val steps = if (factory.permissionsManager.hasPermissions(initialBundle.captureType)) {
            Observable.just(initialBundle)
        } else {
            Observable.defer {
                factory.navigator.navigateTo(PermissionsManagementFragment.PermissionsScreen(initialBundle))
                events.ofType(CaptureFlowContract.FlowEvent.StepDataEvent::class.java)
                    .map { it.captureStepDataBundle }
                    .take(1)
            }
        }
        steps.subscribe(observer)
    }
}
