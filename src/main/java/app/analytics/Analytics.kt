package app.analytics

import android.util.Log

/** The chat UI kit's usage log: each event is written to the device log under "Analytics". */
object Analytics {
    fun log(event: String) {
        Log.d("Analytics", event)
    }
}
