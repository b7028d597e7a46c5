package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.upload

/** The face video upload screen's model, as far as the app's dispatchers reach it: how an upload ended. */
class AVCUploadViewModel {

    sealed class UploadResult {
        /** The service keeps the video under [uploadId]. */
        data class Success(val uploadId: String) : UploadResult()

        data class Error(val throwable: Throwable) : UploadResult()
    }
}
