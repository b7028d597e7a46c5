package com.ixsafen.android.sdk.capture.detector.barcode

import io.reactivex.rxjava3.core.SingleEmitter

/** Reads the barcodes of a document frame; a scan's outcome reaches the single that waits for it. */
internal class BarcodeDetector {

    companion object {
        /** A finished scan: the waiting single gets the barcodes found. */
        @JvmStatic
        fun onScanSuccess(detector: BarcodeDetector, emitter: SingleEmitter<*>, result: List<*>) {
            @Suppress("UNCHECKED_CAST")
            (emitter as SingleEmitter<Any>).onSuccess(result)
        }

        /** A failed scan: the waiting single gets the error. */
        @JvmStatic
        fun onScanFailure(detector: BarcodeDetector, emitter: SingleEmitter<*>, e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
