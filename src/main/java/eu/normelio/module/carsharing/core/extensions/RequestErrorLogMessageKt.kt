/*
 * Splits a RequestError into a throwable and a message for logging. Network errors get a fixed
 * label and server errors get their body. Any other kind gets no throwable and the text "null".
 */
package eu.normelio.module.carsharing.core.extensions

import eu.normelio.module.cevtconnectivity.model.RequestError

fun RequestError.logMessage(): Pair<Throwable?, Any> {
    val throwable: Throwable?
    val message: Any
    when (this) {
        is RequestError.NetworkError -> {
            throwable = exception
            message = "NetworkError"
        }
        is RequestError.ServerError -> {
            throwable = exception
            message = body ?: "No Message"
        }
        else -> {
            throwable = null
            message = "null"
        }
    }
    return throwable to message
}
