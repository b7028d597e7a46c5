/*
 * Rx Action that, each time it runs, asks the owner's navigator to open the permissions screen for
 * the stored capture step bundle.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import io.reactivex.rxjava3.functions.Action

class CaptureStepNavigationAction(
    val owner: PermissionsFlowFactory,
    val captureStepDataBundle: CaptureStepDataBundle
) : Action {

    override fun run() {
        owner.navigator.navigateTo(PermissionsManagementFragment.PermissionsScreen(captureStepDataBundle))
    }
}
