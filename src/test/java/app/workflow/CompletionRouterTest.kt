package app.workflow

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.network.BackendOverride
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.api.client.token.Token
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubbackend.IdcaptureRoutes
import stubbackend.StubBackend

/** I4: a workflow's retry task shows its screen with the task's texts and completes on the user's retry. */
@RunWith(RobolectricTestRunner::class)
class CompletionRouterTest {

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
    fun aRetryTaskShowsItsScreenAndCompletesWhenTheUserRetries() {
        val runId = StubBackend.part(IdcaptureRoutes::class.java).api.startWorkflowRun(null, "retry", "upload_document")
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
        val task = UploadTask.Retry(taskId, UploadTask.Retry.Config("Photo unclear", "Take it again in good light", "Try again"))

        val output = CompletionRouter(navigator, CompletionUseCase(api, WorkflowConfigImpl("sdk-token", runId, null)))
            .accept(task, uiEvents).test()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        activity.supportFragmentManager.setFragmentResultListener("request_key_retry_workflow", activity) { key, _ -> results += key }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screens.single().createFragment()).commitNow()
        val texts = listOf(R.id.retryWorkflowTitle, R.id.retryWorkflowDescription, R.id.retryWorkflowButton)
            .map { activity.findViewById<TextView>(it).text.toString() }
        activity.findViewById<Button>(R.id.retryWorkflowButton).performClick()
        uiEvents.onNext(CaptureFlowContract.FlowEvent.RetryWorkflow)

        assertEquals(listOf("Photo unclear", "Take it again in good light", "Try again"), texts)
        assertEquals(listOf("request_key_retry_workflow"), results)
        output.awaitCount(1).assertValue(NavigationEvent.Ignored)
        assertEquals("upload_document", api.getWorkflowRun("en", runId).blockingGet().task!!.taskDefId)
    }
}
