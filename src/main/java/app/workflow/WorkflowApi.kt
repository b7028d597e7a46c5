/*
 * Declares the Retrofit endpoints for workflow runs, both tagged with the v4 ApiVersion: one
 * fetches a run by id and the other posts a task completion.
 */
package app.workflow

import app.apiversion.ApiVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body as BodyParam
import retrofit2.http.GET as HttpGet
import retrofit2.http.Header as HeaderParam
import retrofit2.http.POST as HttpPost
import retrofit2.http.Path as PathParam

/**
 * Interface for the Workflow v4 API.
 */
public interface WorkflowApi {

    /**
     * The Accept-Language value is passed on each call; WorkflowPollFunction fills it from the
     * device's first locale.
     */
    @HttpGet("workflow_runs/{workflow_run_id}")
    @ApiVersion(version = "v4")
    public fun getWorkflowRun(
        @HeaderParam("Accept-Language") acceptLanguageHeader: String,
        @PathParam("workflow_run_id") workflowRunId: String
    ): Single<WorkflowResponse>

    /**
     * Completable emits no value, so only success or failure reaches the caller.
     */
    @HttpPost("workflow_runs/{workflow_run_id}/complete")
    @ApiVersion(version = "v4")
    public fun completeTask(
        @PathParam("workflow_run_id") workflowRunId: String,
        @BodyParam completeTaskRequest: WorkflowTaskRequest
    ): Completable
}
