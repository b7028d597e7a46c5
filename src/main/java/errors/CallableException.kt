package errors

/**
 * The failure a deferred call reports as its result: a single built from a callable hands this
 * exception to its subscriber's onError, while any other exception leaves the call.
 */
class CallableException(message: String?, cause: Throwable? = null) : Exception(message, cause)
