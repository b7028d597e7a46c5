package app.source

/** Hears a media source's timeline: seekable or not, live or not, and its duration. */
interface SourceListener {
    fun onSourceInfoRefreshed(isSeekable: Boolean, isLive: Boolean, durationUs: Long)
}
