/*
 * Converts any throwable into a ConnectionError through the service's toConnectionError and
 * forwards the result to onError.
 */
package app.evreza.sync

import vehicle.key.ConnectionError

internal class ErrorMapper(
    private val onError: (ConnectionError) -> Unit,
    private val storage: PhoneAsKeyService
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val connectionError = storage.toConnectionError(error)
        onError(connectionError)
    }

}
