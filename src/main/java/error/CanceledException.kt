/*
 * Canceled-connection error, code 800102; a null prefix prints as null.
 */
package error

internal class CanceledException internal constructor(additionalMessage: String?) :
    SendbirdException(800102, additionalMessage + "Connection has been canceled. ", null)
