package com.ixsafen.android.sdk.capture.detector.face

import io.reactivex.rxjava3.core.SingleEmitter

/** Finds the faces on a document frame; a scan's outcome reaches the single that waits for it. */
internal class FaceOnDocumentDetector {

    companion object {
        /** A finished scan: the waiting single gets the faces found. */
        @JvmStatic
        fun onScanSuccess(detector: FaceOnDocumentDetector, emitter: SingleEmitter<*>, result: List<*>) {
            @Suppress("UNCHECKED_CAST")
            (emitter as SingleEmitter<Any>).onSuccess(result)
        }
    }
}
