/*
 * Shows an update dialog on the activity's fragment manager, chosen by the remote config kill
 * flags.
 */
package app.crisp

import com.normelio.app.crisp.MainActivity
import update.dialog.HardUpdateDialog
import update.dialog.SoftUpdateDialog
import usecase.RemoteConfigUseCase

internal class KillDialogShower(
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val activity: MainActivity) {

    fun run() {
        // Hard kill wins when both flags are set; with neither set, nothing is shown.
        when {
            remoteConfigUseCase.isHardKill() -> HardUpdateDialog().show(activity.supportFragmentManager, "hardKill")
            remoteConfigUseCase.isSoftKill() -> SoftUpdateDialog().show(activity.supportFragmentManager, "softKill")
        }
    }

}
