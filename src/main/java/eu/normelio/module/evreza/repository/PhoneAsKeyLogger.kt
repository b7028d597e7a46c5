package eu.normelio.module.evreza.repository

import android.util.Log
import vehicle.key.Logger2

/**
 * The phone-as-key library's log, written to logcat under the tag the library gives and at the
 * level it asks for. The message is built only when it is written.
 */
class PhoneAsKeyLogger : Logger2 {
    override fun log(tag: String, level: Logger2.LogLevel, message: () -> String) {
        when (level) {
            Logger2.LogLevel.ERROR -> Log.e(tag, message())
            Logger2.LogLevel.WARN -> Log.w(tag, message())
            Logger2.LogLevel.INFO -> Log.i(tag, message())
            Logger2.LogLevel.DEBUG -> Log.d(tag, message())
        }
    }
}
