package app.di2

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the view models and repositories launch their work on.
 */
interface AppDependencies {
    /** For network and storage work. */
    val io: CoroutineDispatcher

    /** For short work that touches the UI's state. */
    fun getSharingApi(): CoroutineDispatcher
}
