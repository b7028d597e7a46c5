package com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSelection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * The capture SDK's proof-of-address document selection screen as far as the app's click dispatcher reaches it: a click on its
 * button hands the clicked view's id to the flow that hosts it, as the fragment result [REQUEST_KEY].
 */
open class PoaDocumentSelectionFragment : Fragment() {
    companion object {
        const val REQUEST_KEY = "ixsafen_poa_document_selection"

        @JvmStatic
        fun onButtonClicked(fragment: PoaDocumentSelectionFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }

        @JvmStatic
        fun e(fragment: PoaDocumentSelectionFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }

        @JvmStatic
        fun d(fragment: PoaDocumentSelectionFragment, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt("view_id", view.id) })
        }
    }
}
