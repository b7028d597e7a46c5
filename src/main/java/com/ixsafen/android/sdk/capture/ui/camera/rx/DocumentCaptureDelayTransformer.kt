package com.ixsafen.android.sdk.capture.ui.camera.rx

import com.ixsafen.android.sdk.capture.DocumentType
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Holds the document capture back by the delay the capture screen asks for. */
class DocumentCaptureDelayTransformer {

    companion object {
        /** A passport or visa page is a booklet page the user still has to hold flat. */
        private const val PAGE_CAPTURE_DELAY_MS = 1_000L

        /** A card lies flat as soon as it is in the frame. */
        private const val CARD_CAPTURE_DELAY_MS = 500L

        /** The delay in milliseconds (kind 8 of app.capture.DispatchingCallback): [upstream] delayed by it. */
        @JvmStatic
        fun delayBy(upstream: Observable<*>, delayMillis: Long): Observable<*> =
            upstream.delay(delayMillis, TimeUnit.MILLISECONDS)

        /** The capture delay in milliseconds for [documentType] (kind 1 of app.task.ChannelTask), which [delayBy] applies. */
        @JvmStatic
        fun captureDelayMillis(documentType: DocumentType): Long = when (documentType) {
            DocumentType.PASSPORT, DocumentType.VISA -> PAGE_CAPTURE_DELAY_MS
            else -> CARD_CAPTURE_DELAY_MS
        }
    }
}
