/*
 * Forwards Timber log calls at INFO level and above to Crashlytics as one formatted breadcrumb
 * line each, and also records any attached throwable as a non-fatal exception. Timber checks
 * isLoggable before calling log, so lower priorities are dropped first.
 */
package app.crisp

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsLogTree : Timber.Tree() {

    override fun isLoggable(priority: Int): Boolean = priority >= Log.INFO

    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val priorityString = when (priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "?"
        }

        val crashlyticsMessage = buildString {
            append("[$priorityString]")
            if (tag != null) append(" [$tag]")
            append(" $message")
            if (t != null) append(" - ${t::class.java.simpleName}")
            // For example, WARN with tag "Net", message "timeout" and IOException("reset") gives
            // "[WARN] [Net] timeout - IOException: reset".
            if (t?.message != null) append(": ${t.message}")
        }
        FirebaseCrashlytics.getInstance().log(crashlyticsMessage)

        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
