package app.camera

import android.util.Log

/** The camera code's log lines, each under its own tag. */
object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
