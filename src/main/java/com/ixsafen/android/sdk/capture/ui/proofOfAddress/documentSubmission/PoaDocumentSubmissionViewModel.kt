package com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission

import android.graphics.Bitmap
import com.ixsafen.api.client.data.PoaDocumentUpload
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The proof-of-address submission screen's view model: the uploaded document's id, once there. */
class PoaDocumentSubmissionViewModel {
    val uploadedDocumentId: BehaviorSubject<String> = BehaviorSubject.create()

    /** The picked document's preview image. */
    val documentPreview: BehaviorSubject<Bitmap> = BehaviorSubject.create()

    val uploadError: BehaviorSubject<Throwable> = BehaviorSubject.create()

    /** The service's answer to the document's upload: the id it keeps the document under. */
    data class UploadResponse(val documentId: String)

    companion object {
        @JvmStatic
        fun onPreviewLoaded(viewModel: PoaDocumentSubmissionViewModel?, preview: Bitmap?) {
            if (viewModel == null || preview == null) return
            viewModel.documentPreview.onNext(preview)
        }

        @JvmStatic
        fun onUploadFailed(viewModel: PoaDocumentSubmissionViewModel?, error: Throwable?) {
            if (viewModel == null || error == null) return
            viewModel.uploadError.onNext(error)
        }

        @JvmStatic
        fun onDocumentUploaded(viewModel: PoaDocumentSubmissionViewModel?, upload: PoaDocumentUpload?) {
            if (viewModel == null || upload == null) return
            viewModel.uploadedDocumentId.onNext(upload.id)
        }
    }
}
