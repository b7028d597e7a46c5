package app.decoder

/** Whether a decoder was kept for a new input format, as ExoPlayer evaluates it. */
typealias ReuseEvaluation = com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
