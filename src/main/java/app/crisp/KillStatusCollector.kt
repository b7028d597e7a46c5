/*
 * Handles one remote config change by logging both kill flags, then showing the matching update
 * dialog.
 */
package app.crisp

import com.normelio.app.crisp.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import usecase.RemoteConfigUseCase

internal class KillStatusCollector(
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val activity: MainActivity) {

    suspend fun run() {
        Logger.log("RemoteConfigFeature received isHardKill=${remoteConfigUseCase.isHardKill()} isSoftKil=${remoteConfigUseCase.isSoftKill()}")
        // Dialogs go through the fragment manager, which must be used on the main thread.
        withContext(Dispatchers.Main) {
            KillDialogShower(remoteConfigUseCase, activity).run()
        }
    }

}
