package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor

import com.ixsafen.android.sdk.capture.component.document.internal.service.CameraService
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.OnTakePictureRequested

/** Takes the document's picture when asked; keeps the picture taken for the last request. */
class TakePictureEventProcessor {
    var lastPicture: Pair<OnTakePictureRequested, CameraService.TakePictureResult>? = null
        private set

    companion object {
        /** The camera's picture for [request] (app.workflow.DispatchFunction's kind 1): kept with its request, and handed on. */
        @JvmStatic
        fun c(
            processor: TakePictureEventProcessor,
            request: OnTakePictureRequested,
            result: CameraService.TakePictureResult,
        ): Pair<OnTakePictureRequested, CameraService.TakePictureResult> {
            val picture = request to result
            processor.lastPicture = picture
            return picture
        }
    }
}
