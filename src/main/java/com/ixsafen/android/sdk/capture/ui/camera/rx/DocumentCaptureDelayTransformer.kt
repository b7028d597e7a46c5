package com.ixsafen.android.sdk.capture.ui.camera.rx

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Holds the document capture back by the delay the capture screen asks for. */
class DocumentCaptureDelayTransformer {

    companion object {
        /** The delay in milliseconds (kind 8 of app.capture.DispatchingCallback): [upstream] delayed by it. */
        @JvmStatic
        fun c(upstream: Observable<*>, delayMillis: Long): Observable<*> =
            upstream.delay(delayMillis, TimeUnit.MILLISECONDS)
    }
}
