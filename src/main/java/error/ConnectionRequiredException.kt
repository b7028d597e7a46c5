/*
 * Error for work that needs a connection: code 800101, prefixed message.
 */
package error

internal class ConnectionRequiredException internal constructor(additionalMessage: String) :
    SendbirdException(800101, additionalMessage + "Connection must be made. ", null)
