/*
 * Unreachable-server error with code 800120, keeping the underlying cause when one is given.
 */
package error

internal class ServerUnreachableException internal constructor(additionalMessage: String, e: Throwable?) :
    SendbirdException(800120, additionalMessage + "Server is unreachable. ", e)
