/*
 * Starts a run on the stub, builds the workflow API from WorkflowApiProvider around
 * IxsafenFetcher, and reads the run, takes the task id from the recorded response, tries to
 * complete another task, then completes the current one and reads again. The request log shows the
 * read going to /v4/workflow_runs/ with the SDK token and the chosen language, the refused
 * completion as HTTP 422, and the run moved to its next task.
 */
package app.workflow

import app.network.BackendOverride
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.api.client.token.Token
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubbackend.IdcaptureRoutes
import stubbackend.StubBackend

/** The workflow service as the SDK's fetcher reaches it: methods go to their API version's path with the SDK token; only the current task completes. */
@RunWith(RobolectricTestRunner::class)
class WorkflowApiTest {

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
    fun aRunIsReadUnderItsVersionAndOnlyItsCurrentTaskCompletes() {
        val runId = StubBackend.part(IdcaptureRoutes::class.java).api.startWorkflowRun(null, "upload_document", "upload_face_video")
        val api = WorkflowApiProvider { IxsafenFetcher("https://identity-live.example/", Token("sdk-token")) }.get()

        api.getWorkflowRun("sv", runId).blockingGet()
        // Slices the id out of the JSON text: what follows "task":{"id":" up to the next quote, so
        // it relies on that exact layout with no spaces.
        val taskId = StubBackend.requests().last().responseBody.substringAfter("\"task\":{\"id\":\"").substringBefore('"')
        // runCatching keeps the HTTP error thrown by blockingAwait for the assertion below.
        val refused = runCatching {
            api.completeTask(runId, WorkflowTaskRequest("another-task", emptyList())).blockingAwait()
        }.exceptionOrNull()
        api.completeTask(runId, WorkflowTaskRequest(taskId, listOf(WorkflowTaskRequest.UploadReference("media-1")))).blockingAwait()
        api.getWorkflowRun("sv", runId).blockingGet()

        val requests = StubBackend.requests()
        // The first logged request is the first read of the run.
        assertEquals("/v4/workflow_runs/$runId", requests.first().path)
        assertEquals(listOf("Token token=sdk-token", "sv"), listOf(requests.first().header("Authorization"), requests.first().header("Accept-Language")))
        assertEquals(422, (refused as HttpException).code())
        // The last response is the second read, whose current task is the run's second.
        assertEquals("upload_face_video", requests.last().responseBody.substringAfter("\"task_def_id\":\"").substringBefore('"'))
    }
}
