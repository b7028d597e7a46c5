/*
 * Clears the repository's job field when the connection job completes, fails or is cancelled.
 */
package app.evreza

internal class PollingTaskCancelHandler(
        private val repository: EvreZaRepository
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        repository.job = null
    }
}
