package eu.normelio.module.myvehicle.utils

import kotlinx.coroutines.Job

/**
 * A class representing a singleton job.
 * This class is responsible for managing a single job instance.
 *
 * @property job The singleton job instance. It is nullable and represents the current job. Use [cancel] in order to cancel the job.
 *        If [job] is not active, it returns null.
 */
class SingletonJob {
    var job: Job? = null
        get() = if (field?.isActive == true) field else null
        set(value) {
            // Any assignment, including null, cancels the job that was held before.
            field?.cancel()
            field = value
        }

    /** Holds [job] in place of the current one, as assigning [job] does. */
    @JvmName("assignJob")
    fun setJob(job: Job?) {
        this.job = job
    }

    fun cancel() {
        // The getter returns null for a finished job, so only an active job is cancelled here.
        job?.cancel()
        job = null
    }
}
