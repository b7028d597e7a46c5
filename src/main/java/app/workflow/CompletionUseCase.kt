package app.workflow

import com.ixsafen.android.sdk.workflow.WorkflowConfig
import io.reactivex.rxjava3.core.Completable

/**
 * Completes the workflow run's current task on the workflow service, naming the uploads (documents,
 * photos, videos) that the task produced; the service refuses a task that is not the current one.
 */
internal class CompletionUseCase(
    private val workflowService: WorkflowApi,
    private val workflowConfig: WorkflowConfig,
) {
    /** Completes [task] with the one upload [uploadId]. */
    fun completeTask(task: UploadTask, uploadId: String): Completable =
        completeTaskWithData(task, listOf(uploadId))

    /** Completes [task] with [uploadIds] (none for a task that uploads nothing). */
    fun completeTaskWithData(task: UploadTask, uploadIds: List<String>): Completable =
        workflowService.completeTask(
            workflowConfig.workflowRunId,
            WorkflowTaskRequest(task.id, uploadIds.map(WorkflowTaskRequest::UploadReference)),
        )
}
