/*
 * Reads the current task state from a workflow view state as a function.
 */
package app.workflow

object CurrentTaskStateProperty : Function1<WorkflowViewState, WorkflowState> {
    override fun invoke(p1: WorkflowViewState): WorkflowState {
        return p1.currentTaskState
    }
}
