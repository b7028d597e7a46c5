package uilog

import android.util.Log

/** The chat UI kit's log of user actions. */
object UiLogger {
    private const val TAG = "UIKIT"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }
}
