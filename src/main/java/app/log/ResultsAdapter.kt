package app.log

import android.util.Log

/**
 * The sink Logger2 starts with: writes each message to the Android log at the matching priority
 * and returns what Log.println returns. NONE is never dispatched, INTERNAL and DEV go out as
 * VERBOSE.
 */
class ResultsAdapter : LogSink {
    override fun write(level: LogLevel, tag: String, message: String): Int {
        val priority = when (level) {
            LogLevel.INTERNAL, LogLevel.DEV, LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            LogLevel.ERROR, LogLevel.NONE -> Log.ERROR
        }
        return Log.println(priority, tag, message)
    }
}
