/*
 * Runs a kill status check for each remote config change; collectLatest cancels an unfinished
 * check when a newer change arrives.
 */
package app.crisp

import com.normelio.app.crisp.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class RemoteConfigCollector(private val activity: MainActivity) {

    suspend fun run() {
        val remoteConfigUseCase = activity.remoteConfigUseCase
        remoteConfigUseCase.configChanges().collectLatest {
            KillStatusCollector(remoteConfigUseCase, activity).run()
        }
    }
}
