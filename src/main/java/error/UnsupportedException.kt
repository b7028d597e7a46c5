package error

/**
 * Unsupported-operation error with code 800111; caller's text precedes the fixed message.
 */
internal class UnsupportedException internal constructor(additionalMessage: String) :
    SendbirdException(800111, additionalMessage + "Operation not supported. ", null)
