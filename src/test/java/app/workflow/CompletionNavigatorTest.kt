package app.workflow

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.network.BackendOverride
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSelection.PoaDocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.api.client.token.Token
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubbackend.IdcaptureRoutes
import stubbackend.StubBackend

/** I4: a proof-of-address task shows the POA screens and completes with the document they submitted. */
@RunWith(RobolectricTestRunner::class)
class CompletionNavigatorTest {

    @Before
    fun startBackend() {
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    @Test
    fun aProofOfAddressTaskCompletesWithTheSubmittedDocumentOnly() {
        val runId = StubBackend.part(IdcaptureRoutes::class.java).api.startWorkflowRun(null, "upload_proof_of_address", "upload_face_photo")
        val api = WorkflowApiProvider { IxsafenFetcher("https://identity-live.example/", Token("sdk-token")) }.get()
        val taskId = api.getWorkflowRun("en", runId).blockingGet().task!!.id
        val screens = mutableListOf<Screen>()
        val navigator = object : Navigator {
            override fun navigateTo(screen: Screen) { screens += screen }
            override fun exitCurrentScreen() = Unit
            override fun backToRoot() = Unit
            override fun setScreens(screens: List<Screen>) = Unit
        }
        val uiEvents = PublishSubject.create<CaptureFlowContract>()

        val output = CompletionNavigator(navigator, CompletionUseCase(api, WorkflowConfigImpl("sdk-token", runId, null)))
            .accept(UploadTask.ProofOfAddress(taskId), uiEvents).test()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = screens.single().createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // A host result that is not a submitted document completes nothing.
        uiEvents.onNext(CaptureFlowContract.FlowEvent.PoaHostResult(Bundle()))
        output.assertNoValues()
        uiEvents.onNext(CaptureFlowContract.FlowEvent.PoaHostResult(PoaHostFragment.PoaResult.OnDocumentSubmittedResult("poa-doc-1")))

        assertTrue(host.childFragmentManager.fragments.single() is PoaDocumentSelectionFragment)
        output.awaitCount(1).assertValue(WorkflowViewState(WorkflowState.Idle))
        assertEquals("upload_face_photo", api.getWorkflowRun("en", runId).blockingGet().task!!.taskDefId)
    }
}
