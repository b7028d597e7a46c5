package media

/** Decodes the metadata that one input buffer of a media stream carries, as ExoPlayer does. */
typealias BufferDecoder = com.google.android.exoplayer2.metadata.MetadataDecoder
