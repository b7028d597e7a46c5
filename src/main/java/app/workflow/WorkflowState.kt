package app.workflow

/**
 * Finished carries the applicantCleared flag, and ActiveTask wraps the current task outcome.
 */
internal sealed class WorkflowState {
    object Idle : WorkflowState()
    data class Finished(val applicantCleared: Boolean) : WorkflowState()
    data class ActiveTask(val workflowTask: TaskOutcome) : WorkflowState()
}
