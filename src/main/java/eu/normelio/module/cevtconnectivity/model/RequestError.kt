package eu.normelio.module.cevtconnectivity.model

/**
 * Why a backend request failed: no answer (network), an answer that could not be read, or an
 * error status from the server with its parsed body.
 */
sealed class RequestError {

    open class NetworkError(val exception: Throwable?) : RequestError() {
        override fun toString() = "${javaClass.simpleName}($exception)"
    }

    /** The server answered, but its body did not match the expected model. */
    class InvalidResponse(exception: Throwable? = null) : NetworkError(exception)

    class ServerError(val code: Int, val body: ErrorBody?, val exception: Throwable?) : RequestError() {
        override fun toString() = "ServerError($code, $body)"
    }
}
