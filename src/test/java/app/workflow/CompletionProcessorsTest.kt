/*
 * Runs CompletionNavigator and CompletionRouter against the stub identity backend: startRun
 * creates a two-task workflow run, the processor under test shows a screen through a recording
 * Navigator, and the test hosts that screen's fragment in a Robolectric FragmentActivity. UI
 * events go in through a PublishSubject after subscribing, and each test checks the processor's
 * single output and that the run's current task moved on. startRun must come before useCase and
 * currentTaskDefId, which read the run id it sets.
 */
package app.workflow

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.network.BackendOverride
import com.ixsafen.android.sdk.capture.R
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

/** I4: the workflow's proof-of-address and retry tasks show their screens and complete the task. */
@RunWith(RobolectricTestRunner::class)
class CompletionProcessorsTest {

    /**
     * Holds each screen passed to navigateTo; single() later requires exactly one navigation.
     */
    private val screens = mutableListOf<Screen>()
    private val navigator = object : Navigator {
        override fun navigateTo(screen: Screen) { screens += screen }
        override fun exitCurrentScreen() = Unit
        override fun backToRoot() = Unit
        override fun setScreens(screens: List<Screen>) = Unit
    }
    /**
     * A PublishSubject delivers only to current subscribers, so the processor is subscribed before
     * any event is sent.
     */
    private val uiEvents = PublishSubject.create<CaptureFlowContract>()
    private val api by lazy { WorkflowApiProvider { IxsafenFetcher("https://identity-live.example/", Token("sdk-token")) }.get() }
    /**
     * Set by startRun; reading it earlier throws.
     */
    private lateinit var runId: String

    @Before
    fun startBackend() {
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    /** Starts a run at [first] followed by [next]; returns the current task's id. */
    private fun startRun(first: String, next: String): String {
        // Starts a run on the stub whose current task is first and whose next is next.
        runId = StubBackend.part(IdcaptureRoutes::class.java).api.startWorkflowRun(null, first, next)
        return api.getWorkflowRun("en", runId).blockingGet().task!!.id
    }

    private fun useCase() = CompletionUseCase(api, WorkflowConfigImpl("sdk-token", runId, null))

    private fun currentTaskDefId() = api.getWorkflowRun("en", runId).blockingGet().task!!.taskDefId

    @Test
    fun aProofOfAddressTaskCompletesWithTheSubmittedDocumentOnly() {
        val taskId = startRun("upload_proof_of_address", "upload_face_photo")

        // test() subscribes now, before the fragment exists or any event is sent.
        val output = CompletionNavigator(navigator, useCase()).accept(UploadTask.ProofOfAddress(taskId), uiEvents).test()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = screens.single().createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // A host result that is not a submitted document completes nothing.
        uiEvents.onNext(CaptureFlowContract.FlowEvent.PoaHostResult(Bundle()))
        output.assertNoValues()
        uiEvents.onNext(CaptureFlowContract.FlowEvent.PoaHostResult(PoaHostFragment.PoaResult.OnDocumentSubmittedResult("poa-doc-1")))

        // The host fragment shows document selection as its only child.
        assertTrue(host.childFragmentManager.fragments.single() is PoaDocumentSelectionFragment)
        // Waits for the first output, which must be an idle workflow state.
        output.awaitCount(1).assertValue(WorkflowViewState(WorkflowState.Idle))
        // The run's current task is now the second one, so the proof-of-address task was
        // completed.
        assertEquals("upload_face_photo", currentTaskDefId())
    }

    @Test
    fun aRetryTaskShowsItsScreenAndCompletesWhenTheUserRetries() {
        val taskId = startRun("retry", "upload_document")
        val task = UploadTask.Retry(taskId, UploadTask.Retry.Config("Photo unclear", "Take it again in good light", "Try again"))

        // The retry task goes through CompletionRouter rather than CompletionNavigator.
        val output = CompletionRouter(navigator, useCase()).accept(task, uiEvents).test()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        // Registered before the fragment is added, so the result set by the button's click is
        // caught.
        activity.supportFragmentManager.setFragmentResultListener("request_key_retry_workflow", activity) { key, _ -> results += key }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screens.single().createFragment()).commitNow()
        // Title, description and button text must be the three strings from the task's config.
        val texts = listOf(R.id.retryWorkflowTitle, R.id.retryWorkflowDescription, R.id.retryWorkflowButton)
            .map { activity.findViewById<TextView>(it).text.toString() }
        activity.findViewById<Button>(R.id.retryWorkflowButton).performClick()
        // The retry event is sent separately from the click; the router's output for it is Ignored
        // while the task is still completed.
        uiEvents.onNext(CaptureFlowContract.FlowEvent.RetryWorkflow)

        assertEquals(listOf("Photo unclear", "Take it again in good light", "Try again"), texts)
        assertEquals(listOf("request_key_retry_workflow"), results)
        output.awaitCount(1).assertValue(NavigationEvent.Ignored)
        assertEquals("upload_document", currentTaskDefId())
    }
}
