/*
 * Shows LOADING_CAR first, then suspends until the job completes.
 */
package eu.normelio.module.myvehicle.fragments

import kotlinx.coroutines.Job

private suspend fun MainViewFragment.awaitLoadingCar(job: Job) {
    setUiState(MainViewFragment.UiState.LOADING_CAR)
    job.join()
}
