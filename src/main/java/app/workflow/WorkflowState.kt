package app.workflow

/**
 * Finished carries the applicantCleared flag, and ActiveTask wraps the current task outcome.
 */
sealed class WorkflowState {
    object Idle : WorkflowState()
    data class Finished(val applicantCleared: Boolean) : WorkflowState()
    data class ActiveTask(val workflowTask: TaskOutcome) : WorkflowState()
}

/**
 * Built with no arguments, the state starts at WorkflowState.Idle.
 */
data class WorkflowViewState(
    val currentTaskState: WorkflowState = WorkflowState.Idle
)
