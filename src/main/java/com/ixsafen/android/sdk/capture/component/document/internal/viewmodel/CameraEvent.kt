package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel

import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model.DocumentCaptureRect

/** What the document capture's camera view reports to its presenter. */
sealed class CameraEvent {
    /** A preview frame, with the document frame it was shown in. */
    data class OnCameraFrame(val documentCaptureRect: DocumentCaptureRect) : CameraEvent()
}
