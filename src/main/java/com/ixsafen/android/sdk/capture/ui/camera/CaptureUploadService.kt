package com.ixsafen.android.sdk.capture.ui.camera

/** The capture's upload, as far as the app's dispatchers reach it: the failure that ended it. */
class CaptureUploadService {
    /** Why the last upload failed, null while none did. */
    var uploadFailure: Throwable? = null
        private set

    companion object {
        @JvmStatic
        fun a(service: CaptureUploadService, error: Throwable) {
            service.uploadFailure = error
        }
    }
}
