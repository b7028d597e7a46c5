package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor

import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.CameraEvent
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model.DocumentCaptureRect
import kotlin.reflect.KProperty1

/** Handles the camera view's frames: keeps the document frame of the latest one. */
class OnCameraFrameViewEventProcessor {
    var documentCaptureRect: DocumentCaptureRect? = null
        private set

    companion object {
        /** Reads [property] of a frame event (app.workflow.PropertyMapper's camera-frame kind). */
        @JvmStatic
        fun readFrameProperty(property: KProperty1<Any, Any?>, frame: CameraEvent.OnCameraFrame): Any = property(frame)!!

        /** The document frame of a new camera frame (kind 1 of app.capture.DispatchingCallback): kept, and handed on. */
        @JvmStatic
        fun onDocumentCaptureRect(processor: OnCameraFrameViewEventProcessor, rect: DocumentCaptureRect): DocumentCaptureRect {
            processor.documentCaptureRect = rect
            return rect
        }
    }
}
