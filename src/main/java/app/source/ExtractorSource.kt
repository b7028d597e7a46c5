package app.source

import com.google.android.exoplayer2.extractor.SeekMap

/**
 * A progressive media source read through an extractor. Once the extractor knows its [seekMap]
 * (MultiTaskRunnable kind 11), [listener] hears the source's info and, unless [prepared], loading
 * starts through [loader]. [length] is the stream's length, -1 while unknown; [metadata] is the
 * stream's header metadata, if any.
 */
class ExtractorSource(val listener: SourceListener, val length: Long, val metadata: Any?, private val loader: Runnable) {
    var seekMap: SeekMap? = null
    var durationUs = -9223372036854775807L
    var isLive = false
    var dataType = 1
    var prepared = false

    fun startLoading() = loader.run()
}
