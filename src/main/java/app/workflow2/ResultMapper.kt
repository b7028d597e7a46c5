/*
 * Maps one stream item by type. Type 0 wraps an InteractiveTaskState in a CaptureFlowResult, type
 * 1 turns a TaskOutcome into a WorkflowViewState, and any other type wraps a String as a
 * successful NfcUploader outcome.
 */
package app.workflow2

import app.workflow.CaptureFlowContract
import app.workflow.InteractiveTaskState
import app.workflow.NfcUploader
import app.workflow.TaskOutcome
import app.workflow.WorkflowState
import app.workflow.WorkflowViewState

import io.reactivex.rxjava3.functions.Function

/**
 * Rx [Function] that maps workflow stream items; [type] selects which mapping is applied.
 * */
class ResultMapper<T : Any, R : Any>(val type: Int): Function<T, R> {

    override fun apply(t: T): R {

        return when(this.type) {
            // The cast on t throws ClassCastException if the item doesn't fit the chosen type. The
            // cast to R is unchecked.
            0 -> CaptureFlowContract.CaptureFlowResult(captureResult = t as InteractiveTaskState) as R
            // OutcomeFailed yields Finished with its applicantCleared value, and any other outcome
            // becomes ActiveTask.
            1 -> WorkflowViewState(
                currentTaskState = when (val task = t as TaskOutcome) {
                    is TaskOutcome.OutcomeFailed -> {
                        WorkflowState.Finished(applicantCleared = task.applicantCleared)
                    }
                    else -> WorkflowState.ActiveTask(task)
                }
            ) as R
            else -> {
                NfcUploader.Outcome.Success(documentUuid = t as String) as R
            }
        }
    }
}
