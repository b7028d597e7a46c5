package media

/** One buffer of metadata input that a BufferDecoder reads. */
typealias InputBuffer = com.google.android.exoplayer2.metadata.MetadataInputBuffer
