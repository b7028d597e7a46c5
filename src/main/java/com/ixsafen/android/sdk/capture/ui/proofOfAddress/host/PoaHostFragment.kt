package com.ixsafen.android.sdk.capture.ui.proofOfAddress.host

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSelection.PoaDocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionFragment

/**
 * Hosts the proof-of-address screens: the document selection first, then, once a document is
 * chosen, the document submission. What the flow ends with goes to the screen that opened it as
 * the fragment result under the request key given to [createInstance].
 */
class PoaHostFragment : Fragment() {

    /** How the proof-of-address flow ended; [OnDocumentSubmittedResult] names the uploaded document. */
    sealed class PoaResult : Parcelable {

        class OnDocumentSubmittedResult(val documentId: String) : PoaResult() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(documentId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<OnDocumentSubmittedResult> {
                    override fun createFromParcel(source: Parcel) = OnDocumentSubmittedResult(source.readString()!!)

                    override fun newArray(size: Int): Array<OnDocumentSubmittedResult?> = arrayOfNulls(size)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The chosen document leads on to its submission screen.
        childFragmentManager.setFragmentResultListener(
            PoaDocumentSelectionFragment.REQUEST_KEY, viewLifecycleOwner
        ) { _, _ -> showChild(view, PoaDocumentSubmissionFragment()) }
        // The uploaded document's id ends the flow: it goes to the opening screen under its request key.
        childFragmentManager.setFragmentResultListener(
            PoaDocumentSubmissionFragment.REQUEST_KEY, viewLifecycleOwner
        ) { _, bundle ->
            bundle.getString("document_id")?.let {
                setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, bundleOf(KEY_POA_RESULT to PoaResult.OnDocumentSubmittedResult(it)))
            }
        }
        if (savedInstanceState == null) {
            showChild(view, PoaDocumentSelectionFragment())
        }
    }

    private fun showChild(view: View, fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(view.id, fragment).commit()
    }

    companion object {
        private const val KEY_REQUEST = "key_request"
        private const val KEY_POA_RESULT = "poa_result"

        @JvmStatic
        fun createInstance(requestKey: String): PoaHostFragment =
            PoaHostFragment().apply { arguments = bundleOf(KEY_REQUEST to requestKey) }

        /** Throws IllegalArgumentException if the bundle holds no proof-of-address result. */
        @JvmStatic
        fun getPoaResult(bundle: Bundle): PoaResult =
            requireNotNull(bundle.getParcelable<PoaResult>(KEY_POA_RESULT))
    }
}
