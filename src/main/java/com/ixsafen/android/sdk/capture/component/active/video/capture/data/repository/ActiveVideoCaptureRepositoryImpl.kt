package com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository

import io.reactivex.rxjava3.core.Single

/** The active video capture's upload of the recorded video; keeps the error of an upload that failed. */
class ActiveVideoCaptureRepositoryImpl {
    var uploadError: Throwable? = null
        private set

    companion object {
        /** An upload failed (kind 0 of app.capture.DispatchingCallback): kept, and the upload fails with it. */
        @JvmStatic
        fun onUploadError(repository: ActiveVideoCaptureRepositoryImpl, error: Throwable): Single<Any> {
            repository.uploadError = error
            return Single.error(error)
        }
    }
}
