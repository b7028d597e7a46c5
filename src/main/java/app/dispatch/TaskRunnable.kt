package app.dispatch

import android.net.Uri
import app.camera.ImageSaver

/** The image saver's report of a save: kind 2 hands the saved image's uri to the saver's callback. */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        (target as ImageSaver).callback.onImageSaved(argument as Uri?)
    }
}
