/*
 * Suspends the caller until the job completes, changing no UI state.
 */
package eu.normelio.module.myvehicle.fragments

import kotlinx.coroutines.Job

private suspend fun awaitSelectCarJob(job: Job) {
    job.join()
}
