package logging

import app.log.LogTag
import timber.log.Timber

/**
 * The app's log calls, written to Timber's planted trees. Calls with arguments format the message
 * with them; tag sets the tag of the next call only, as in Timber.
 */
object Logger {
    val appLogger: Logger get() = this
    val instance: Logger get() = this

    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String?) = Timber.d(message)

    fun logWithTag(tag: LogTag, message: String?) = Timber.tag(tag.tag).d(message)

    fun logFormatted(format: String, vararg args: Any?) = Timber.d(format, *args)

    fun d(message: String?) = Timber.d(message)

    fun d(throwable: Throwable?, message: String?) = Timber.d(throwable, message)

    fun dev(message: String?) = Timber.d(message)

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun debugf(format: String, vararg args: Any?) = Timber.d(format, *args)

    fun verbose(message: String?) = Timber.v(message)

    /** Logs the method and line it is called from. */
    fun trace() = Timber.v(Throwable().stackTrace.getOrNull(1)?.toString())

    fun info(message: String?) = Timber.i(message)

    fun warn(message: String?) = Timber.w(message)

    fun warning(throwable: Throwable?) = Timber.w(throwable)

    fun error(message: String?) = Timber.e(message)

    fun error(throwable: Throwable?) = Timber.e(throwable)

    fun logError(throwable: Throwable?) = Timber.e(throwable)
}
