package com.ixsafen.android.sdk.capture.ui.camera.document.liveness

import com.ixsafen.android.sdk.capture.upload.ErrorType

/** Hears how DocumentLivenessService's upload of a session's captured files ended. */
internal interface FileUploadListener {
    fun onFilesUploaded(response: DocumentLivenessResponse)

    fun onFileUploadFailed(errorType: ErrorType)

    fun onFilesNotFound()
}
