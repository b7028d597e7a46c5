package com.ixsafen.android.sdk.capture.detector.rectangle

/**
 * Finds the document's rectangle in the camera frames; once closed it takes no more frames.
 */
class RectangleDetector {
    var isClosed: Boolean = false
        private set

    companion object {
        /** The frames' stream ended (ActionRunner's kind 1): the detector is closed. */
        @JvmStatic
        fun onFramesEnded(detector: RectangleDetector) {
            detector.isClosed = true
        }
    }
}
