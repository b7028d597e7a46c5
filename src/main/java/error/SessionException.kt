/*
 * Maps a session failure kind to a code and message. TYPE_REVOKED gives 400310, which ErrorCodes
 * counts as an auth error. TYPE_NO_ACK or any other value gives 800180.
 */
package error

class SessionException : SendbirdException {
    internal constructor(type: Int, additionalMessage: String) : this(type, additionalMessage, null)
    internal constructor(type: Int, additionalMessage: String, e: Throwable?) : super(
        when (type) {
            TYPE_NO_ACK -> 800180
            TYPE_REVOKED -> 400310
            else -> 800180
        },
        when (type) {
            TYPE_NO_ACK -> additionalMessage + "Command received no ack. "
            TYPE_REVOKED -> additionalMessage + "Session had been revoked. "
            else -> additionalMessage + "Command received no ack. "
        },
        e
    )
    internal companion object {
        // Only these two values select distinct outcomes, and both the code and the message branch
        // on them.
        internal const val TYPE_NO_ACK = 0 // 800180
        internal const val TYPE_REVOKED = 1 // 400310
    }
}
