package app.workflow2

import app.workflow.NavigationEvent
import app.workflow.WorkflowState

import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel

import io.reactivex.rxjava3.functions.Consumer

/**
 * Rx [Consumer] for workflow events; [type] 0 resets the current task, any other value
 * emits a successful activity result.
 * */
internal class WorkflowEventConsumer<T : Any>(private val model: WorkflowViewModel, private val type: Int)
    :Consumer<T> {

    override fun accept(p0: T) {
        when(this.type) {
            // Type 0 ignores the item itself.
            0 -> this.model.resetCurrentTask()
            else -> {
                // The item must be a WorkflowState.Finished or this cast throws. The Success
                // result is built without any of its data.
                val eventOutcome = p0 as WorkflowState.Finished
                val winOutcome = NavigationEvent.ActivityResult.Success()
                this.model.outputEventSubject.onNext(winOutcome)
            }
        }
    }

}
