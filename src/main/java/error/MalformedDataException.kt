/*
 * Malformed-data error with code 800130; caller's text precedes the fixed message.
 */
package error

internal class MalformedDataException internal constructor(additionalMessage: String) :
    SendbirdException(800130, additionalMessage + "Malformed data. ", null)
