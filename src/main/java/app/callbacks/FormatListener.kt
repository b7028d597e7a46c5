package app.callbacks

import app.decoder.ReuseEvaluation
import messaging.InputFormat

/** Hears that a renderer's input format changed, and whether its decoder was kept for it. */
interface FormatListener {
    fun onFormatChanged(format: InputFormat, evaluation: ReuseEvaluation?)

    /** Carries a format change to [listener] on the listener's thread. */
    class UploadCallback(@JvmField val listener: FormatListener)
}
