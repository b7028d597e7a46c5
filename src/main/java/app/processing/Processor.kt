package app.processing

import android.os.Handler

/** Work that runs on its own [handler]'s thread: [process] runs [work] (posted there by DispatchRunnable2 kind 6). */
class Processor(val handler: Handler, private val work: Runnable) {
    fun process() = work.run()
}
