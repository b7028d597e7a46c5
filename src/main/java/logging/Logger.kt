package logging

import android.util.Log
import app.log.LogTag
import timber.log.Timber

/**
 * The app's own log, written to the trees planted in Timber (the application plants them), under
 * the tag set by [tag] or by a LogTag for that line only. Messages with arguments are formatted
 * with them; a message without arguments is written as it is, so a lone "%" is never read as a
 * pattern.
 */
object Logger {
    private val nextTag = ThreadLocal<String?>()

    /** The same logger, for callers that reach it through an instance. */
    val instance: Logger get() = this
    val appLogger: Logger get() = this
    val logger: Logger get() = this

    /** Sets the tag of the next line only. */
    fun tag(tag: String): Logger {
        nextTag.set(tag)
        return this
    }

    fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun logMessage(message: String?) = write(Log.DEBUG, null, message)
    fun logFormatted(format: String, vararg args: Any?) = write(Log.DEBUG, null, format, args)
    fun logWithTag(tag: LogTag, message: String?) = write(Log.DEBUG, null, message, tag = tag.tag)
    fun internalWithTag(tag: LogTag, message: String?) = write(Log.VERBOSE, null, message, tag = tag.tag)

    fun v(message: String?) = write(Log.VERBOSE, null, message)
    fun verbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)
    fun dev(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)
    fun devWithTag(tag: LogTag, message: String?, vararg args: Any?) =
        write(Log.VERBOSE, null, message, args, tag.tag)

    fun d(message: String?) = write(Log.DEBUG, null, message)
    fun d(throwable: Throwable?, message: String? = null) = write(Log.DEBUG, throwable, message)
    fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun debugf(format: String, vararg args: Any?) = write(Log.DEBUG, null, format, args)
    fun debugWithTag(tag: LogTag, message: String?) = write(Log.DEBUG, null, message, tag = tag.tag)

    fun info(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)

    fun warn(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun warning(message: String?) = write(Log.WARN, null, message)
    fun warning(throwable: Throwable?) = write(Log.WARN, throwable, null)

    fun e(message: String?, throwable: Throwable? = null) = write(Log.ERROR, throwable, message)
    fun e(throwable: Throwable?, message: String? = null) = write(Log.ERROR, throwable, message)
    fun error(message: String?) = write(Log.ERROR, null, message)
    fun error(throwable: Throwable?, message: String? = null) = write(Log.ERROR, throwable, message)
    fun logError(message: String?) = write(Log.ERROR, null, message)
    fun logError(throwable: Throwable?, message: String? = null) = write(Log.ERROR, throwable, message)
    fun exception(throwable: Throwable?) = write(Log.ERROR, throwable, null)
    fun logException(throwable: Throwable?) = write(Log.ERROR, throwable, null)

    /** Writes each message at its level under the given tag, in order. */
    fun logLowestLevel(tag: LogTag, vararg messages: Pair<Any?, String>) {
        for ((_, message) in messages) {
            write(Log.DEBUG, null, message, tag = tag.tag)
        }
    }

    /** Writes where it was called from: the caller's class, method and line. */
    fun trace() {
        val caller = Throwable().stackTrace.firstOrNull { it.className != Logger::class.java.name }
        write(Log.DEBUG, null, caller?.let { "${it.className}.${it.methodName}:${it.lineNumber}" })
    }

    private fun write(
        priority: Int,
        throwable: Throwable?,
        message: String?,
        args: Array<out Any?> = emptyArray(),
        tag: String? = null,
    ) {
        (tag ?: nextTag.get())?.let { Timber.tag(it) }
        nextTag.remove()
        Timber.log(priority, throwable, message, *args)
    }
}
