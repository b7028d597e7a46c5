package extractor

/** Seeks a stream by halving the byte range; its converter turns a time into the target position. */
object BinarySeeker {

    fun interface TimestampConverter {
        /** The target position (a sample index) for [timeUs]. */
        fun toFrameIndex(timeUs: Long): Long
    }
}
