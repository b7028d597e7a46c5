/*
 * Closed-connection error with code 800200; caller's text precedes the fixed message.
 */
package error

internal class ClosedException internal constructor(additionalMessage: String) :
    SendbirdException(800200, additionalMessage + "Connection closed. ", null)
