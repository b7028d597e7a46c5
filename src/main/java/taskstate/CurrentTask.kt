package taskstate

import app.workflow.UploadTask
import app.workflow.WorkflowState
import app.workflow.WorkflowViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType

/**
 * The task that the workflow is running, each time the view state holds an active task that the
 * SDK runs; other states (idle, finished, a capture result) emit nothing.
 */
internal fun Observable<WorkflowViewState>.mapToCurrentTask(): Observable<UploadTask> =
    map(WorkflowViewState::currentTaskState)
        .ofType<WorkflowState.ActiveTask>()
        .map(WorkflowState.ActiveTask::workflowTask)
        .ofType<UploadTask>()
