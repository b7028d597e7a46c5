package nz

/**
 * The app's log under the short names some callers use: a_2.a is the logger, with a (debug),
 * b (error) and d (a throwable with its message).
 */
object a_2 {
    object a {
        fun a(message: String?) = logging.Logger.d(message)

        fun b(message: String?) = logging.Logger.e(message)

        fun d(throwable: Throwable?, message: String? = null) = logging.Logger.d(throwable, message)
    }
}
