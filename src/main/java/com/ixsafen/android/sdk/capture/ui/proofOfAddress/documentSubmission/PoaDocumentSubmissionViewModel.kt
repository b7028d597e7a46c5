package com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission

import com.ixsafen.api.client.data.PoaDocumentUpload
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The proof-of-address submission screen's view model: the uploaded document's id, once there. */
class PoaDocumentSubmissionViewModel {
    val uploadedDocumentId: BehaviorSubject<String> = BehaviorSubject.create()

    companion object {
        @JvmStatic
        fun h(viewModel: PoaDocumentSubmissionViewModel?, upload: PoaDocumentUpload?) {
            if (viewModel == null || upload == null) return
            viewModel.uploadedDocumentId.onNext(upload.id)
        }
    }
}
