package app.workflow

/**
 * Built with no arguments, the state starts at TaskState.Idle.
 */
data class WorkflowState(
    val currentTaskState: TaskState = TaskState.Idle
)
