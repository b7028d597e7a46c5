package app.workflow2

import app.common.IllegalBranchException
import app.workflow.FaceLivenessFlowCoordinator
import app.workflow.NavigationEvent

import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel
import workflow.DisplayDocumentCaptureFlowProcessor as ProcessorOutcome

import io.reactivex.rxjava3.functions.Consumer

/**
 * Rx [Consumer] that turns step results into navigation events of the [WorkflowViewModel];
 * [type] 0 handles face liveness results, any other value handles document step results.
 * */
internal class WorkflowStepConsumer<T : Any> (
    private var model: WorkflowViewModel,
    private var type: Int):
    Consumer<T> {

    /**
     * A mismatch between [type] and the item's class throws ClassCastException at the casts below.
     */
    override fun accept(p0: T) {
        when(this.type) {
            0 -> {
                val resultState = p0 as FaceLivenessFlowCoordinator.ResultState
                val eventState = when  (resultState) {
                    // Done emits no navigation event. It resets the current task and returns.
                    FaceLivenessFlowCoordinator.ResultState.Done -> {
                        this.model.resetCurrentTask()
                        return
                    }
                    else -> when (resultState) {
                        // Idle maps to Finish and Loading to Cancel. Any other state throws
                        // IllegalBranchException.
                        FaceLivenessFlowCoordinator.ResultState.Idle -> NavigationEvent.Finish
                        FaceLivenessFlowCoordinator.ResultState.Loading -> NavigationEvent.Cancel
                        else -> throw IllegalBranchException()
                    }
                }

                model.outputEventSubject.onNext(eventState)

            }
            else -> {
                val stepOutcome = p0 as ProcessorOutcome.Result
                // FinishFlow is handled and returns first, so the capture check below never sees it.
                if (stepOutcome == ProcessorOutcome.Result.FinishFlow) {
                    this.model.resetCurrentTask()
                    return
                }
                // Any outcome other than FinishFlow or OpenDocumentCaptureActivity throws IllegalBranchException.
                val documentOutcome = when(stepOutcome) {
                    is ProcessorOutcome.Result.OpenDocumentCaptureActivity -> stepOutcome
                    else -> throw IllegalBranchException()
                }
                // The outcome's fields pass through under matching names.
                val eventIntent = NavigationEvent.NavigateToDocumentFlow(
                    documentFormat = documentOutcome.documentFormat,
                    documentType = documentOutcome.documentType,
                    countryCode = documentOutcome.countryCode,
                    nfcArguments = documentOutcome.nfcArguments,
                    docSide = documentOutcome.docSide
                )

                this.model.outputEventSubject.onNext(eventIntent)

            }
        }
    }

}
