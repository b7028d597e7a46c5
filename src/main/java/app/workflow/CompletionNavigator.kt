
package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the proof-of-address task: shows the proof-of-address screens through the navigator and
 * completes the task with the document they submitted.
 */
internal class CompletionNavigator(
    val navigator: Navigator,
    val completionUseCase: CompletionUseCase,
) : FlowStateHolder {
    /** Set once a proof-of-address completion was subscribed to (DispatchFunction's handler). */
    override val state = AtomicBoolean()

    /**
     * Opens a new PoaScreen, then completes [task] with each submitted document's id; a completed
     * task sets the state back to Idle so the poller fetches the run's next task. Only
     * OnDocumentSubmittedResult host results reach the upload, and [uiEvents] is subscribed once
     * the screen is shown, so earlier events are not seen. A newer submission drops the completion
     * of an earlier one.
     */
    fun accept(task: UploadTask.ProofOfAddress, uiEvents: Observable<CaptureFlowContract>): Observable<WorkflowViewState> =
        Completable.fromAction { navigator.navigateTo(PoaScreen()) }
            .andThen(
                uiEvents.hide()
                    .ofType(CaptureFlowContract.FlowEvent.PoaHostResult::class.java)
                    .map { PoaResultProperty[it] }
                    .ofType(PoaHostFragment.PoaResult.OnDocumentSubmittedResult::class.java)
                    .map { DocumentIdProperty[it] }
            )
            .switchMap { documentId ->
                completionUseCase.completeTask(task, documentId)
                    .doOnSubscribe { state.set(true) }
                    .andThen(Observable.just(WorkflowViewState(WorkflowState.Idle)))
            }
}
