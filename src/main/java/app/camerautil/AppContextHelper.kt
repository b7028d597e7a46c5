package app.camerautil

import android.content.Context

/** Keeps the application context that the camera provider was set up with. */
object AppContextHelper {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun prepare(context: Context?) {
        this.context = context?.applicationContext ?: context
    }
}
