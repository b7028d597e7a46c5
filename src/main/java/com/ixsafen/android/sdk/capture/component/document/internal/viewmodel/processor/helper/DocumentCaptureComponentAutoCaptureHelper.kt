package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper

import com.ixsafen.android.sdk.capture.component.document.DocumentAnalysisResults
import com.ixsafen.android.sdk.capture.component.document.autocapture.AutoCaptureOptions
import com.ixsafen.android.sdk.capture.component.document.internal.service.CameraService
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model.DocumentCaptureRect
import timber.log.Timber

/**
 * The document capture component's auto-capture: keeps the last picture taken for the document
 * frame, whether the capture took it by itself, and the options it captured with.
 */
class DocumentCaptureComponentAutoCaptureHelper {
    var lastCapture: DocumentCapture? = null
        private set

    var options: AutoCaptureOptions = AutoCaptureOptions()
        private set

    /** A picture of the document and the document frame it was taken in. */
    class DocumentCapture(
        val picture: CameraService.TakePictureResult,
        val documentCaptureRect: DocumentCaptureRect,
        val autoCaptured: Boolean,
    )

    companion object {
        /** A picture that the auto-capture took for [rect] with [options] (DocumentProcessorFunction's kind 0). */
        @JvmStatic
        fun processPictureResult(
            helper: DocumentCaptureComponentAutoCaptureHelper,
            rect: DocumentCaptureRect,
            options: AutoCaptureOptions,
            picture: CameraService.TakePictureResult,
        ): DocumentCapture {
            helper.options = options
            return keep(helper, DocumentCapture(picture, rect, autoCaptured = true))
        }

        /** A (picture, taken automatically) pair for [rect] (DispatchingCallback's branch 0). */
        @JvmStatic
        fun process(helper: DocumentCaptureComponentAutoCaptureHelper, rect: DocumentCaptureRect, capture: Pair<*, *>): DocumentCapture =
            keep(helper, DocumentCapture(capture.first as CameraService.TakePictureResult, rect, capture.second as Boolean))

        /** A (document frame, picture) pair that the auto-capture took with [options] (DispatchFunction's kind 2). */
        @JvmStatic
        fun processRectAndPicture(helper: DocumentCaptureComponentAutoCaptureHelper, options: AutoCaptureOptions, capture: Pair<*, *>): DocumentCapture =
            processPictureResult(helper, capture.first as DocumentCaptureRect, options, capture.second as CameraService.TakePictureResult)

        /**
         * The manual fallback's delay of [options] passed without an automatic capture, so the manual
         * shutter is offered from now on (MultiCaseAction's case 1, run when the delay's timer ends).
         */
        @JvmStatic
        fun onManualFallbackDelayElapsed(options: AutoCaptureOptions.ManualFallbackDelayOptions.Enabled) {
            Timber.d("Manual fallback delay of %d ms elapsed", options.delayMillis)
        }

        /**
         * Whether a frame with [results] may be captured automatically: the document's edges are
         * found, there is no glare, and a barcode is there where that check ran (BackgroundTask's case 2).
         */
        @JvmStatic
        fun canAutoCapture(results: DocumentAnalysisResults): Boolean =
            results.edgesDetected && !results.hasGlare && (!results.barcodeChecked || results.hasBarcode)

        private fun keep(helper: DocumentCaptureComponentAutoCaptureHelper, capture: DocumentCapture): DocumentCapture {
            helper.lastCapture = capture
            return capture
        }
    }
}
