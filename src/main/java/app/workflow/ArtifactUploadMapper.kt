/*
 * Turns a finished face photo upload into task completion. The artifact id is submitted for the
 * task, then the owner's deferred action runs, then Done is emitted.
 */
package app.workflow

import app.capture.DispatchingCallback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ArtifactUploadMapper(
    private val owner: FaceLivenessFlowCoordinator,
    private val task: UploadTask,
) : Function<InteractiveTaskState.FaceUploadPhoto, Any> {

    override fun apply(state: InteractiveTaskState.FaceUploadPhoto): Any {
        val uploadArtifact = state.uploadArtifact
        val submission = owner
            .submitTaskCompletionUseCase
            .completeTask(task, uploadArtifact.id)
        // Errors that DispatchingCallback accepts are turned into completion, so the follow-up
        // action and Done still run after them. Any other error ends the stream.
        val completable: Completable = submission.onErrorComplete(DispatchingCallback(task, 1))
        return completable.andThen(
            Completable.fromAction(DeferredAction(owner, 0))
                .andThen(
                    Observable.just(FaceLivenessFlowCoordinator.ResultState.Done),
                )
        )
    }
}
