package app.workflow2

import app.errors.IllegalBranchException
import app.workflow.FaceLivenessFlowCoordinator
import app.workflow.NavigationEvent
import app.workflow.ProcessorOutcome

import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel

import io.reactivex.rxjava3.functions.Consumer

/**
 * Rx [Consumer] that turns step results into navigation events of the [WorkflowViewModel];
 * [type] 0 handles face liveness results, any other value handles document step results.
 * */
class WorkflowStepConsumer<T> (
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
                    // Done emits no navigation event. It calls g() and returns before d.f is
                    // reached.
                    FaceLivenessFlowCoordinator.ResultState.Done -> {
                        this.model.g()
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

                model.d.f(eventState)

            }
            else -> {
                val stepOutcome = p0 as ProcessorOutcome.Outcome
                // Reset is handled and returns first, so the Document check below never sees it.
                if (stepOutcome == ProcessorOutcome.Outcome.Reset) {
                    this.model.g()
                    return
                }
                // Any outcome other than Reset or Document throws IllegalBranchException.
                val documentOutcome = when(stepOutcome) {
                    is ProcessorOutcome.Outcome.Document -> stepOutcome
                    else -> throw IllegalBranchException()
                }
                // The outcome's countryCode becomes intendedDocument, and the other fields pass
                // through under matching names.
                val eventIntent = NavigationEvent.NavigateToDocumentFlow(
                    documentFormat = documentOutcome.documentFormat,
                    documentType = documentOutcome.documentType,
                    intendedDocument = documentOutcome.countryCode,
                    nfcParams = documentOutcome.nfcArguments,
                    docSide = documentOutcome.docSide
                )

                this.model.d.f(eventIntent)

            }
        }
    }

}
