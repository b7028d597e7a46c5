package com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * The capture SDK's proof-of-address document submission screen as far as the app's click dispatcher reaches it: a click on its
 * button hands the clicked view's id to the flow that hosts it, as the fragment result [REQUEST_KEY].
 */
open class PoaDocumentSubmissionFragment : Fragment() {
    companion object {
        const val REQUEST_KEY = "ixsafen_poa_document_submission"

        /** The document's upload answered: its id goes to the hosting flow as the fragment result. */
        @JvmStatic
        fun onDocumentUploaded(fragment: PoaDocumentSubmissionFragment, response: PoaDocumentSubmissionViewModel.UploadResponse) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putString("document_id", response.documentId) })
        }

        @JvmStatic
        fun onButtonClicked(fragment: PoaDocumentSubmissionFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }

        @JvmStatic
        fun g(fragment: PoaDocumentSubmissionFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }

        @JvmStatic
        fun h(fragment: PoaDocumentSubmissionFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }
    }
}
