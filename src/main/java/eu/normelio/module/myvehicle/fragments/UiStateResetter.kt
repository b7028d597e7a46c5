/*
 * Puts the main view back into its normal UI state and then restarts polling, in that order.
 */
package eu.normelio.module.myvehicle.fragments

import kotlinx.coroutines.CoroutineScope

internal class UiStateResetter(private val fragment: MainViewFragment) : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.setUiState(MainViewFragment.UiState.NORMAL)
        fragment.startPolling()
    }
}
