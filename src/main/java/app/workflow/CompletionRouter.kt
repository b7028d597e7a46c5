package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicBoolean
import workflow.ReassemblyException

/**
 * Runs a workflow's retry task: shows the retry screen with the task's texts and, once the user
 * asks to retry, completes the task with no uploads.
 */
internal class CompletionRouter(
    val navigator: Navigator,
    val completionUseCase: CompletionUseCase,
) : FlowStateHolder {
    /** Set once a retry completion was subscribed to (DispatchFunction's handler). */
    override val state = AtomicBoolean()

    /**
     * [uiEvents] is subscribed once the retry screen is shown; each RetryWorkflow event completes
     * [task] and gives Ignored, and a newer one drops the completion of an earlier one.
     */
    fun accept(task: UploadTask.Retry, uiEvents: Observable<CaptureFlowContract>): Observable<NavigationEvent> {
        val config = task.config
        return Completable.fromAction {
            navigator.navigateTo(
                ReassemblyException(RetryWorkflowViewDescriptor(config.heading, config.description, config.buttonTitle))
            )
        }
            .andThen(uiEvents.hide().ofType(CaptureFlowContract.FlowEvent.RetryWorkflow::class.java))
            .switchMap {
                completionUseCase.completeTaskWithData(task, emptyList())
                    .doOnSubscribe { state.set(true) }
                    .andThen(Observable.just<NavigationEvent>(NavigationEvent.Ignored))
            }
    }
}
