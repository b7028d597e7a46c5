package error

/**
 * Exception carrying a Sendbird error code.
 */
open class SendbirdException : Exception {
    // Client error codes
    // 800101 -- Connection must be made.
    // 800102 -- Connection has been canceled.
    // 800110 -- Invalid arguments.
    // 800111 -- Operation not supported.
    // 800120 -- Server is unreachable.
    // 800130 -- Malformed data.
    // 800180 -- Command received no ack.
    // 800200 -- Connection closed.
    /**
     * Returns the error code involved in the exception. You can peek at the code
     * to find out the cause of the error.
     *
     * @return The error code
     */
    val code: Int

    /** The same code, under the name most of the SDK reads it by. */
    val errorCode: Int get() = code

    /**
     * Sendbird exceptions
     * @param e Exception converted into SendbirdException.
     */
    constructor(e: Exception) : this(0, e)

    /**
     * Sendbird exceptions
     * @param message Custom message of the error.
     * @param code   Error code
     */
    @JvmOverloads
    constructor(message: String?, code: Int = DEFAULT_ERROR_CODE) : super(message) {
        this.code = code
    }

    /**
     * Sendbird exceptions
     * @param code   Error code
     * @param e Exception converted into SendbirdException.
     */
    constructor(code: Int, e: Throwable) : super(e) {
        // A zero code with a SendbirdException cause takes the cause's code, e.g.
        // SendbirdException(0, SendbirdException("x", 800120)).code is 800120.
        this.code = if (code == DEFAULT_ERROR_CODE && e is SendbirdException) {
            e.code
        } else {
            code
        }
    }

    /**
     * Sendbird exceptions
     * @param code   Error code
     * @param message Custom message of the error.
     * @param e Exception converted into SendbirdException.
     */
    constructor(code: Int, message: String?, e: Throwable?) : super(message, e) {
        // Same rule as above; a null cause or nonzero code keeps the given code.
        this.code = if (code == DEFAULT_ERROR_CODE && e is SendbirdException) {
            e.code
        } else {
            code
        }
    }

    /**
     * Final so every subclass prints the same format; a null message prints as "null".
     */
    final override fun toString(): String {
        return "SendbirdException{" +
            "code=" + code +
            ", message=" + message +
            '}'
    }

    object ErrorCodes {
        /**
         * Auth errors are also retryable, alongside 400302 and 400309.
         */
        @JvmStatic fun isRetryable(code: Int): Boolean {
            return code == 400302 ||
                code == 400309 ||
                isAuthError(code)
        }

        @JvmStatic fun isAuthError(code: Int): Boolean {
            return code == 400310 ||
                code == 400301 ||
                code == 400300
        }
    }
    companion object {
        /**
         * Zero means no code was given, so wrapping keeps the cause's code.
         */
        private const val DEFAULT_ERROR_CODE = 0
    }
}
