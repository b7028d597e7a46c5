package messaging

/** A media track's format, as ExoPlayer describes it. */
typealias InputFormat = com.google.android.exoplayer2.Format
