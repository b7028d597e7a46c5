package app.callback

/** A file download whose failure is reported to its listener on the listener's thread. */
class DownloadOperation {
    fun interface Listener {
        fun onFailure(e: Exception?)
    }

    /** Carries a failure to [listener]. */
    class DownloadCallback(@JvmField val listener: Listener)
}
