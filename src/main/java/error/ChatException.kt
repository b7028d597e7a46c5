package error

/**
 * The chat SDK's exception with its error code, as the SDK's callers build and read it:
 * a [SendbirdException] whose code is also its errorCode.
 */
open class ChatException : SendbirdException {
    constructor(message: String?, code: Int) : super(message, code)

    /** A zero code with a SendbirdException cause takes the cause's code. */
    constructor(code: Int, cause: Throwable) : super(code, cause)

    constructor(cause: Throwable) : super(0, cause)
}
