package app.worker

import app.recycling.Recyclable

/** One pooled result of a WorkerLooper: its [flags] and [data], cleared when it goes back. */
class LooperLogger : Recyclable {
    @JvmField
    var flags = 0

    @JvmField
    var data: Any? = null
}
