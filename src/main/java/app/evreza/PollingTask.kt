/*
 * Runs one poll pass that starts, keeps or cancels the repository's connection job according to
 * the repository's current fields.
 */
package app.evreza

import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import logging.Logger2
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * Starts the connection job when the repository is prepared and phone as key is activated,
 * otherwise cancels the running job.
 */
internal class PollingTask(
        private val repository: EvreZaRepository
) {
    suspend operator fun invoke() {
        // For example, a mocked source with rolling states counts as prepared even when vin and
        // gid are both null.
        val prepared = (repository.vin != null && repository.gid != null)
                || (repository.hasMockedDataSource && repository.getDataSource().toRollMockedStates)
        val appActive = repository.lifecycleOwner != null
        if (!prepared || !appActive) {
            Logger2.log(
                "PAK BT check poll ignored -> " +
                        "job=${if (repository.job == null) "null" else "started"}, " +
                        "prepared=$prepared appActive=$appActive " +
                        "vin=${repository.vin} gid=${repository.gid} " +
                        "toRoll=${repository.toRollMockedStates}"
            )
            // Any unprepared state, or a missing owner, drops the job so it stops collecting.
            repository.job?.cancel(CancellationException("PAK not prepared anymore."))
            repository.job = null
            return
        }

        // Reads only the current activation value, suspending until the flow emits one.
        val pakActivated = repository.isPakActivatedFlow().first()
        if (true == pakActivated) {
            Logger2.log("PAK BT check poll OK...")
            // An existing job is kept. Otherwise a new one runs the collector in the owner's
            // lifecycle scope, and its completion handler nulls the field so a later poll can
            // launch again.
            repository.job = repository.job ?: repository
                    .lifecycleOwner
                    ?.lifecycleScope
                    ?.launch {
                        PollingTaskCollector(repository)()
                    }
                    ?.apply { invokeOnCompletion(PollingTaskCancelHandler(repository)) }
                    ?.apply { start() }
        } else {
            repository.job?.cancel(CancellationException("Phone as key ha been removed/disabled."))
            repository.job = null
        }
    }
}
