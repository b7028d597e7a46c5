/*
 * Runs a repeating backend refresh tied to a fragment's lifecycle. poll chooses the fetch types,
 * startPolling launches one job in the lifecycle scope, and performPolling repeats the session's
 * update every five seconds until that job is cancelled. pollingJob holds at most one job, and
 * stopPolling cancels it and clears the field so a later start can launch again.
 */
package eu.normelio.module.myvehicle.backend

import androidx.lifecycle.LifecycleCoroutineScope
import eu.normelio.module.myvehicle.fragments.BaseFragment
import eu.normelio.module.myvehicle.model.FragmentType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class BackendPoller : KoinComponent {

    companion object {
        const val POLLING_FREQUENCY_SEC = 5
        /**
         * Long because delay takes milliseconds as a Long; 5 * 1000L gives 5000.
         */
        const val POLLING_FREQUENCY_MS = POLLING_FREQUENCY_SEC * 1000L
        val mainFetchTypes = BackendFetcher.allTypes
    }

    private var pollingJob: Job? = null

    fun componentStarted(): Job {
        val backendFetcher by inject<BackendFetcher>()
        // The returned job is not stored in pollingJob, so stopPolling does not cancel it.
        return backendFetcher.launchAll()
    }

    fun poll(
        fragment: BaseFragment,
        pollBlock: (suspend CoroutineScope.() -> Unit)? = null,
    ): () -> Unit {
        val fragmentType = fragment.fragmentType

        // A MAIN fragment uses BackendFetcher.allTypes instead of its own fetchTypes.
        val fetchTypes = if (fragmentType == FragmentType.MAIN) mainFetchTypes
        else fragment.fetchTypes

        // the fragment's lifecycle scope
        startPolling(fragmentType, fragment.lifecycleScope, fetchTypes, pollBlock)

        // The returned function stops whichever job this poller holds when it is invoked, which
        // may not be the one started here.
        return { stopPolling() }
    }

    fun startPolling(
        fragmentType: FragmentType?,
        lifecycleScope: LifecycleCoroutineScope,
        fetchTypes: Collection<FetchType>,
        pollBlock: (suspend CoroutineScope.() -> Unit)? = null
    ) {
        // only start when no polling job is currently running
        if (pollingJob?.isActive != true) {
            PollingSession(fragmentType, fetchTypes, pollBlock).run {
                // launchWhenStarted suspends the block while the lifecycle is below STARTED and
                // cancels it when the lifecycle is destroyed.
                pollingJob = lifecycleScope.launchWhenStarted {
                    performPolling(
                        request = { update(fetchTypes) },
                        parentScope = this
                    )
                }
            }
        }
    }

    fun stopPolling() {
        if (pollingJob?.isActive == true) {
            pollingJob?.cancel(null)
            pollingJob = null
        }
    }

    suspend fun performPolling(
        request: () -> Unit,
        parentScope: CoroutineScope
    ) {
        // repeat the request while the scope is active, pausing between rounds
        while (parentScope.isActive) {
            request()
            delay(POLLING_FREQUENCY_MS)
        }
    }
}
