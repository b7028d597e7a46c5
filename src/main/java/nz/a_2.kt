package nz

/**
 * The app's log under the short names some callers use: a_2.a is the logger, with a (debug),
 * b (error), d (a throwable with its message) and k (an error message with its throwable).
 */
object a_2 {
    object a {
        fun a(message: String?) = logging.Logger.d(message)

        fun b(message: String?) = logging.Logger.e(message)

        fun d(throwable: Throwable?, message: String? = null) = logging.Logger.d(throwable, message)

        fun k(message: String?, throwable: Throwable?) = logging.Logger.e(message, throwable)
    }
}
