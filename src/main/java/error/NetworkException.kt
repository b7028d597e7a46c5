package error

/**
 * Code 800120, as for a server that cannot be reached: the socket got no answer in time.
 */
internal class NetworkException internal constructor(additionalMessage: String, e: Throwable?) :
    SendbirdException(800120, additionalMessage, e)
