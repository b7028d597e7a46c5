/*
 * Polls a stub workflow run through WorkflowPoller with a TestScheduler as its timer, so polls
 * happen only when the test advances virtual time. From Idle, a poll emits the run's current task
 * after 2 seconds; from ActiveTask it completes without polling. After both tasks are completed,
 * the still-subscribed Idle poll emits Finished with the applicant cleared.
 */
package app.workflow

import app.network.BackendOverride
import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.api.client.token.Token
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubbackend.IdcaptureRoutes
import stubbackend.StubBackend

/** I4: the workflow poller follows a run on the identity service: its current task, then its end. */
@RunWith(RobolectricTestRunner::class)
class WorkflowPollerTest {

    /**
     * Virtual time moves only through advanceTimeBy.
     */
    private val timer = TestScheduler()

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
    fun anIdleWorkflowPollsItsRunForTheCurrentTaskUntilTheRunEnds() {
        val runId = StubBackend.part(IdcaptureRoutes::class.java).api.startWorkflowRun(null, "upload_document", "sign_contract")
        val api = WorkflowApiProvider { IxsafenFetcher("https://identity-live.example/", Token("sdk-token")) }.get()
        // Only the timer is replaced; the other schedulers keep their defaults.
        val schedulers = object : SchedulersProvider() {
            override val timer get() = this@WorkflowPollerTest.timer
        }
        val poller = WorkflowPoller(
            api, WorkflowConfigImpl("sdk-token", runId, null),
            WorkflowTaskMapper(IxsafenSupportedDocumentsRepository(), Gson()), schedulers,
            WorkflowPollerLocaleProvider(RuntimeEnvironment.getApplication()),
        )

        val polls = poller.poll(WorkflowState.Idle).test()
        // Nothing is requested until the timer has advanced.
        assertTrue(StubBackend.requests().isEmpty())
        timer.advanceTimeBy(2, TimeUnit.SECONDS)
        // One 2-second tick yields a single value, the document-upload task.
        val document = ((polls.values().single() as WorkflowState.ActiveTask).workflowTask as UploadTask.UploadDocument)
        // Disposed, so this subscription sends no further polls.
        polls.dispose()
        // While a task runs, nothing is polled.
        poller.poll(WorkflowState.ActiveTask(document)).test().assertNoValues().assertComplete()

        api.completeTask(runId, WorkflowTaskRequest(document.id, emptyList())).blockingAwait()
        // A new Idle poll after the first task is completed; its first tick yields "sign_contract"
        // as an UnsupportedTask.
        val next = poller.poll(WorkflowState.Idle).test()
        timer.advanceTimeBy(2, TimeUnit.SECONDS)
        val unsupported = (next.values().single() as WorkflowState.ActiveTask).workflowTask as UploadTask.UnsupportedTask
        api.completeTask(runId, WorkflowTaskRequest(unsupported.id, emptyList())).blockingAwait()
        // The same subscription keeps polling; after the second task is completed, this tick emits
        // the finished state.
        timer.advanceTimeBy(2, TimeUnit.SECONDS)

        assertEquals("sign_contract", unsupported.taskName)
        assertEquals(WorkflowState.Finished(applicantCleared = true), next.values().last())
        // The document task from the stub has NFC turned off.
        assertEquals(false, document.nfcEnabled)
    }
}
