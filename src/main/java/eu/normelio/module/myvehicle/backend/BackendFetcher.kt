/*
 * Runs backend fetches per FetchType and keeps at most one fetch of each type running at a time.
 * fetch marks the requested types as running under mapLock, then launches one child coroutine per
 * type and suspends until all of them finish. Model updates reported by a fetch go through
 * modelLock. await polls the running flags, and disable, fetch with force, and fetchUntil all
 * build on it.
 */
package eu.normelio.module.myvehicle.backend

import app.core.ConnectivityLiveData
import connectivity.ConnectivityProvider
import eu.normelio.module.log.logError
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class BackendFetcher : KoinComponent {
    companion object {
        /**
         * Every FetchType. disable waits on all of them and launchAll fetches all of them.
         */
        val allTypes: Collection<FetchType> = FetchType.values().asList()

        const val LOCK_EXPIRED_SEC = 30
    }

    private var disabled = false
    // only a job that is still active is reported
    var ongoingLaunchAllJob: Job? = null
        get() = if (field == null || field!!.isActive) field else null
    internal val modelLock = Mutex()
    /**
     * Holds one FetchInfo per type, created eagerly, so the !! in fetchInfo holds for any
     * FetchType.
     */
    private val fetchers = allTypes.associateWithTo(HashMap()) { FetchInfo(it) }
    /**
     * Guards disabled and the running flag of every FetchInfo.
     */
    internal val mapLock = Any()

    private fun fetchInfo(type: FetchType) = fetchers[type]!!

    private suspend fun launchFetcher(coroutineScope: CoroutineScope, fetchInfo: FetchInfo) {
        coroutineScope.launch {
            val fetchType = fetchInfo.fetchType
            try {
                // Each update block is launched as a child of this fetch's coroutine, so the
                // caller's coroutineScope also waits for the updates.
                fetchInfo.fetchAndReport(fetchType, this@BackendFetcher) {
                    // model updates are applied one at a time
                    launch {
                        modelLock.withLock {
                            it()
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is logged and not rethrown, so a failing type does not cancel the
                // other fetches in the shared scope.
                logError(e) { "Exception while fetching $fetchType" }
            }
        }
    }

    suspend fun await(types: Collection<FetchType>) {
        while (true) {
            // Takes a snapshot under mapLock, then checks it every 100 ms; an empty types returns
            // at once.
            val inProgress = synchronized(mapLock) { fetchers.filterValues { it.running }.map { it.key } }
            if (inProgress.none { types.contains(it) }) {
                break
            }
            delay(100)
        }
    }

    fun clearExpiredLocks() {
        synchronized(mapLock) {
            fetchers.forEach { it.value.resolveLockExpiration() }
        }
    }

    // blocks until every running fetch has finished
    @Throws(InterruptedException::class)
    fun disable(): Boolean {
        synchronized(mapLock) {
            if (disabled) {
                return false
            }
            // Set before waiting, so new fetch calls return early while the running ones finish.
            disabled = true
        }
        // Blocks the calling thread, not just a coroutine.
        runBlocking {
            await(allTypes)
        }
        return true
    }

    fun enable(): Boolean {
        synchronized(mapLock) {
            return if (disabled) {
                disabled = false
                true
            } else {
                false
            }
        }
    }

    suspend fun fetch(types: Collection<FetchType>, force: Boolean = false) = coroutineScope {
        if (disabled || ConnectivityProvider.Holder.liveData.value.state() != ConnectivityLiveData.ConnectionState.CONNECTED) {
            return@coroutineScope
        }

        clearExpiredLocks()
        if (force) {
            // Waits for running fetches of these types, so the new fetch runs after them instead
            // of being skipped as already running.
            await(types)
        }

        if (types.isEmpty()) {
            return@coroutineScope
        }

        // Checking and setting running under one lock stops two concurrent calls from launching
        // the same type.
        val fetchInfos = synchronized(mapLock) {
            LinkedHashSet<FetchInfo>().also { launched -> // set drops duplicates
                types.map { fetchInfo(it) }
                        .filterNot { it.running }
                        .forEach {
                            it.running = true
                            launched.add(it)
                        }
            }
        }
        if (fetchInfos.isEmpty()) {
            return@coroutineScope
        }
        fetchInfos.forEach {
            launchFetcher(this, it)
        }
    }

    suspend fun fetchUntil(types: Collection<FetchType>, timeoutSec: Int, predicate: () -> Boolean): Boolean {
        var outcome: Boolean? = null
        withTimeoutOrNull(timeoutSec * 1000L) {
            // The predicate is checked before the first fetch. With timeoutSec = 5, polling stops
            // after 5000 ms.
            while (!predicate().also { outcome = it }) {
                delay(500)
                fetch(types)
            }
        }
        // On timeout, outcome holds the last predicate result, which was false.
        return outcome ?: false
    }

    /**
     * Runs in a new Default scope that is not tied to the caller.
     */
    fun launchAll() = CoroutineScope(Dispatchers.Default)
        .launch {
            fetch(allTypes)
        }.also { ongoingLaunchAllJob = it }
}
