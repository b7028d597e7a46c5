package media

/** The metadata entries that a BufferDecoder read from one buffer. */
typealias DecodedMetadata = com.google.android.exoplayer2.metadata.Metadata
