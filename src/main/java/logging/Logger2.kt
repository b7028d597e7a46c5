package logging

import timber.log.Timber

/**
 * The app's log calls, written to Timber's planted trees (NormeLioApplication plants the
 * CrashlyticsLogTree). tag sets the tag of the next call only, as in Timber.
 */
object Logger2 {
    val appLogger: Logger2 get() = this
    val instance: Logger2 get() = this
    val logger: Logger2 get() = this

    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String?) = Timber.d(message)

    fun debug(message: String?) = Timber.d(message)

    fun info(message: String?) = Timber.i(message)

    fun warn(message: String?) = Timber.w(message)

    fun error(message: String?) = Timber.e(message)

    fun error(throwable: Throwable?, message: String?) = Timber.e(throwable, message)

    fun logError(message: String?) = Timber.e(message)

    fun logException(throwable: Throwable?) = Timber.e(throwable)
}
