package measurement

import android.os.Bundle

/** Takes an analytics event by name with its parameters. */
interface EventLogger {
    fun logEvent(event: String?, params: Bundle?)
}
