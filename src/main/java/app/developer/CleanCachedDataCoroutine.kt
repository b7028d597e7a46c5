package app.developer

/**
 * The developer page's "clean cached data" button: every repository's cache is cleared through
 * the app container.
 */
suspend fun DeveloperViewModel.cleanCachedData() {
    appContainer.cleanAllCachedData()
}
