/*
 * Invalid-argument error with code 800110; caller's text precedes the fixed message.
 */
package error

internal class InvalidArgumentException internal constructor(additionalMessage: String) :
    SendbirdException(800110, additionalMessage + "Invalid arguments. ", null)
