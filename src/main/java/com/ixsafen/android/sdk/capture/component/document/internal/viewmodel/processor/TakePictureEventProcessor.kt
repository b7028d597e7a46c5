package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor

import com.ixsafen.android.sdk.capture.component.document.internal.service.CameraService
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.OnTakePictureRequested

/** Takes the document's picture when asked; keeps the picture taken for the last request. */
class TakePictureEventProcessor {
    var lastPicture: Pair<OnTakePictureRequested, CameraService.TakePictureResult>? = null
        private set

    /** The request whose picture is being taken, until the camera's picture arrives. */
    var pendingRequest: OnTakePictureRequested? = null
        private set

    companion object {
        /** A picture was asked for (app.workflow.CallbackDispatcher2's id 3): kept as pending, and handed on. */
        @JvmStatic
        fun onTakePictureRequested(processor: TakePictureEventProcessor, request: OnTakePictureRequested): OnTakePictureRequested {
            processor.pendingRequest = request
            return request
        }

        /** The camera's picture for [request] (app.workflow.DispatchFunction's kind 1): kept with its request, and handed on. */
        @JvmStatic
        fun onPictureTaken(
            processor: TakePictureEventProcessor,
            request: OnTakePictureRequested,
            result: CameraService.TakePictureResult,
        ): Pair<OnTakePictureRequested, CameraService.TakePictureResult> {
            val picture = request to result
            processor.lastPicture = picture
            if (processor.pendingRequest == request) processor.pendingRequest = null
            return picture
        }
    }
}
