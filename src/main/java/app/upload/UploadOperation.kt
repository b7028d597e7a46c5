package app.upload

/** A file upload whose error is reported to its listener on the listener's thread. */
class UploadOperation {
    fun interface Listener {
        fun onError(e: Exception?)
    }

    /** Carries an error to [listener]. */
    class UploadCallback(@JvmField val listener: Listener)
}
