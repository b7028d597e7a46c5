package app.workflow

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The liveness confirmation's result for [task]'s video: the confirmation screen closes and the
 * face step is done.
 */
internal class LivenessResultFunction(
    private val router: SubmitTaskRouter,
    private val task: UploadTask.UploadFaceVideo,
) : Function<Any, Observable<Any>> {
    override fun apply(result: Any): Observable<Any> =
        Completable.fromAction { router.navigator.exitCurrentScreen() }
            .andThen(Observable.just<Any>(FaceLivenessFlowCoordinator.ResultState.Done))
}
