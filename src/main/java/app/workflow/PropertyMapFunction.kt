/*
 * Adapts a WorkflowViewState-to-WorkflowState function to the RxJava Function interface, so a
 * stream can extract the state with map.
 */
package app.workflow

class PropertyMapFunction(
    private val property: (WorkflowViewState) -> WorkflowState,
    private val kind: Int
) : io.reactivex.rxjava3.functions.Function<WorkflowViewState, WorkflowState> {
    override fun apply(p0: WorkflowViewState): WorkflowState {
        return when (kind) {
            0 -> property(p0)
            else -> property(p0)
        }
    }

}
