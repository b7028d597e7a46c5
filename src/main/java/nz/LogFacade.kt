package nz

/**
 * The app's log under the names some callers use: LogFacade.Log is the logger, with debug (a
 * message, or a throwable with its message) and error (a message, or a message with its throwable).
 */
object LogFacade {
    object Log {
        fun debug(message: String?) = logging.Logger.d(message)

        fun error(message: String?) = logging.Logger.e(message)

        fun debug(throwable: Throwable?, message: String? = null) = logging.Logger.d(throwable, message)

        fun error(message: String?, throwable: Throwable?) = logging.Logger.e(message, throwable)
    }
}
