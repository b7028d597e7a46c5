/*
 * Hosts the fragment that PoaScreen creates in a bare FragmentActivity, steps from the
 * document-selection child to the submission child, and reports an uploaded document. The result
 * is caught by a fragment-result listener registered on the activity's fragment manager under
 * PoaScreen.REQUEST_KEY. It is decoded with PoaHostFragment.getPoaResult.
 */
package com.ixsafen.android.sdk.capture.ui.proofOfAddress.host

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.workflow.PoaScreen
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSelection.PoaDocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The proof-of-address flow: the uploaded document's id reaches the screen that opened it, under its request key. */
@RunWith(RobolectricTestRunner::class)
class PoaHostFragmentTest {

    @Test
    fun theSubmittedDocumentsIdGoesToTheOpeningScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: PoaHostFragment.PoaResult? = null
        // The listener is registered before the host is added, with the activity as lifecycle
        // owner, so it is in place when the upload sets the result.
        activity.supportFragmentManager.setFragmentResultListener(PoaScreen.REQUEST_KEY, activity) { _, bundle ->
            result = PoaHostFragment.getPoaResult(bundle)
        }
        val host = PoaScreen().createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Each step leaves exactly one child fragment, so single() fails if the host keeps the
        // previous screen alongside the new one.
        val selection = host.childFragmentManager.fragments.single() as PoaDocumentSelectionFragment
        PoaDocumentSelectionFragment.onButtonClicked(selection, View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val submission = host.childFragmentManager.fragments.single() as PoaDocumentSubmissionFragment
        PoaDocumentSubmissionFragment.onDocumentUploaded(submission, PoaDocumentSubmissionViewModel.UploadResponse("poa-doc-1"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("poa-doc-1", (result as? PoaHostFragment.PoaResult.OnDocumentSubmittedResult)?.documentId)
    }
}
