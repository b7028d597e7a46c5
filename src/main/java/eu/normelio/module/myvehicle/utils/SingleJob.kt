package eu.normelio.module.myvehicle.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A class for handling a single coroutine job. This class ensures that only one job is active at a time.
 *
 * @param dispatcher The [CoroutineDispatcher] used for running the job.
 *                   Defaults to [Dispatchers.Main].
 */
class SingleJob(val dispatcher: CoroutineDispatcher = Dispatchers.Main) {

    private var job: Job? = null

    /**
     * Cancels the current job if it exists. After the job is cancelled, the [job] variable is set to `null`.
     *
     */
    fun cancel() {
        job?.cancel()
        job = null
    }

    /**
     * Invokes a new job with the provided [block].
     * If there is an existing job, it is cancelled before the new one is started.
     *
     * @param block The suspending block to be executed in the new job.
     */
    operator fun invoke(block: suspend () -> Unit) {
        // The coroutine cancel is cooperative, so the old block may still be running briefly after
        // the new one starts.
        cancel()

        // Each call gets a fresh scope, so a failure in one block does not cancel later ones.
        job = CoroutineScope(dispatcher).launch {
            block()
        }
    }
}
