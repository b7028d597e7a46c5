package eu.normelio.module.myvehicle.backend

import androidx.lifecycle.LifecycleCoroutineScope
import eu.normelio.module.myvehicle.fragments.BaseFragment
import eu.normelio.module.myvehicle.model.FragmentType
import org.koin.core.component.KoinComponent as a_2
import app.di.inject
import app.collect.gb_2
import qw.d0_2
import qw.e0_2
import qw.n1_2
import qw.o0_2

class BackendPoller : a_2 {

    companion object {
        /**
         * POLLING_FREQUENCY_MS is derived from this value: 5 * 1000L = 5000 ms. The L suffix makes
         * it a Long.
         */
        const val POLLING_FREQUENCY_SEC = 5
        const val POLLING_FREQUENCY_MS = POLLING_FREQUENCY_SEC * 1000L
        val mainFetchTypes = BackendFetcher.allTypes
    }

    private var pollingJob: n1_2? = null

    fun componentStarted(): n1_2 {
        val backendFetcher by inject<BackendFetcher>()
        return backendFetcher.launchAll()
    }

    fun poll(
        fragment: BaseFragment,
        pollBlock: (suspend d0_2.() -> Unit)? = null,
    ): () -> Unit {
        val fragmentType = fragment.fragmentType

        // The MAIN fragment polls every fetcher type and ignores its own fetchTypes list.
        val fetchTypes = if (fragmentType == FragmentType.MAIN) mainFetchTypes
        else fragment.fetchTypes

        // the fragment's lifecycle scope
        startPolling(fragmentType, gb_2.w(fragment), fetchTypes, pollBlock)

        // The returned callback stops whichever job this poller holds at the time it is called,
        // not only the one started here.
        return { stopPolling() }
    }

    fun startPolling(
        fragmentType: FragmentType,
        lifecycleScope: LifecycleCoroutineScope,
        fetchTypes: Collection<FetchType>,
        pollBlock: (suspend d0_2.() -> Unit)? = null
    ) {
        // only start when no polling job is currently running
        if (pollingJob?.f() != true) {
            // Inside run, update resolves against this PollingSession.
            PollingSession(fragmentType, fetchTypes, pollBlock).run {
                pollingJob = lifecycleScope.c {
                    performPolling(
                        request = { update(fetchTypes) },
                        parentScope = this
                    )
                }
            }
        }
    }

    fun stopPolling() {
        if (pollingJob?.f() == true) {
            pollingJob?.g(null)
            // Clearing the field lets the next startPolling call launch a new job.
            pollingJob = null
        }
    }

    suspend fun performPolling(
        request: () -> Unit,
        parentScope: d0_2
    ) {
        // repeat the request while the scope is active, pausing between rounds
        while (e0_2.e(parentScope)) {
            // The request runs before the first pause, so the first fetch happens straight away.
            request()
            o0_2.b(POLLING_FREQUENCY_MS)
        }
    }
}
