package eu.normelio.module.myvehicle.fragments

// Sets the normal UI state and starts polling
private class ResetCarState(private val fragment: MainViewFragment): () -> Unit {
    override fun invoke() {
        // The state becomes NORMAL before polling is started.
        fragment.setUiState(MainViewFragment.UiState.NORMAL)
        fragment.startPolling()
    }
}
