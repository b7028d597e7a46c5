/*
 * Builds the permission step of a capture flow from the stream of flow events and a starting data
 * bundle, by wrapping a PermissionFlowSource in a CaptureFlowObservable; the source is given this
 * factory, and with it the navigator and permissions manager.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import flow.CaptureFlowObservable
import io.reactivex.rxjava3.core.Observable

class PermissionsFlowFactory(
    val navigator: Navigator,
    val permissionsManager: RuntimePermissionsManager
) {
    fun requestPermissions(
        events: Observable<CaptureFlowContract.FlowEvent>,
        initialBundle: CaptureStepDataBundle
    ): CaptureFlowObservable<CaptureStepDataBundle> {
        return CaptureFlowObservable(PermissionFlowSource(this, initialBundle, events))
    }
}
