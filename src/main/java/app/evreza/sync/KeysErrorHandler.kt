/*
 * Wraps any throwable as a storage error describing a failed digital-key fetch and passes it to
 * onError.
 */
package app.evreza.sync

import vehicle.key.ConnectionError

internal class KeysErrorHandler(private val onError: (ConnectionError) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError(ConnectionError.StorageError("Failed to get digital keys due to: ${error.localizedMessage}"))
    }
}
