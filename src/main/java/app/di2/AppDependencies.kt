package app.di2

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers that repositories and view models run their work on, handed in so
 * that a test can put its own in their place.
 */
interface AppDependencies {
    /** For blocking work: network, disk, databases. */
    val io: CoroutineDispatcher

    /** For the calls and checks of the sharing screens. */
    fun getSharingApi(): CoroutineDispatcher
}
