/*
 * Maps one incoming event to an Observable that drives a multi-step upload flow. The constructor
 * that is used fixes id, owner, task and uiEvents, and apply casts them back according to id.
 * Branch 0 navigates to document selection for the chosen country, then waits for a completion
 * event and runs the permission and capture flow through DocumentBundleFunction. Branch 1 shows
 * the liveness confirmation, maps each host result through LivenessResultFunction, and merges in
 * back presses from that screen.
 */
package app.workflow

import workflow.DisplayDocumentCaptureFlowProcessor as WorkflowCoordinator
import app.workflow.CaptureFlowContract.FlowEvent

import com.ixsafen.android.sdk.capture.utils.CountryCode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.reflect.KProperty1

// id=0: document upload started from the chosen country
// id=1: face video upload followed by the liveness confirmation screen
internal class UploadTaskFunction : Function<Any, Any> {
    /**
     * Set only by the constructors, to 0 or 1. apply treats any value other than 0 as branch 1.
     */
    val id: Int
    val owner: Any
    val task: UploadTask
    val uiEvents: Observable<*>

    constructor(
        coordinator: WorkflowCoordinator,
        uiEventObservable: Observable<*>,
        documentUploadTask: UploadTask.UploadDocument
    ) {
        this.id = 0
        owner = coordinator
        uiEvents = uiEventObservable
        task = documentUploadTask
    }

    constructor(
        videoCaptureController: SubmitTaskRouter,
        interactiveTask: UploadTask.UploadFaceVideo,
        uiEvents: Observable<*>
    ) {
        this.id = 1
        owner = videoCaptureController
        task = interactiveTask
        this.uiEvents = uiEvents
    }

    override fun apply(event: Any): Any {
        val uiEvents = this.uiEvents
        val captureTask = this.task
        val owner = this.owner
        return when (this.id) {
            0 -> {
                val coordinator = owner as WorkflowCoordinator
                val documentUploadTask = captureTask as UploadTask.UploadDocument
                // The event must be CountrySelected, or the cast throws.
                val action = event as FlowEvent.CountrySelected
                val countryCode: CountryCode = action.selectedCountry
                // This only defines the filtered stream. It is subscribed to later by andThen, so
                // events that arrive before navigation is done are not seen here.
                val countryScreenResult = uiEvents
                    .filter(Predicate { it is FlowEvent })
                    .cast(FlowEvent::class.java)
                val documentCapture: Completable = Completable.fromAction(
                    DocumentSelectionNavigation(coordinator, countryCode)
                )
                // The navigation action runs at subscription, and completion events are listened
                // for only after it finishes. Because of switchMap, a second FlowCompleteEvent
                // cancels the capture flow of the first.
                documentCapture
                    .andThen(
                        countryScreenResult
                            .filter(Predicate { it is FlowEvent.FlowCompleteEvent })
                            .cast(FlowEvent.FlowCompleteEvent::class.java)
                    )
                    .switchMap(DocumentBundleFunction(coordinator, uiEvents, documentUploadTask))
            }
            else -> {
                val controller = owner as SubmitTaskRouter
                val interactiveTask = captureTask as UploadTask.UploadFaceVideo
                // The event must be a FaceUploadVideo result, or the cast throws.
                val faceUploadActivityResult = event as InteractiveTaskState.FaceUploadVideo
                val uploadFace: Completable = Completable.fromAction(
                    FaceVideoConfirmationAction(controller, faceUploadActivityResult)
                )
                val livenessConfirmationResult = uiEvents
                    .filter(Predicate { it is FlowEvent.LivenessHostResult })
                    .cast(FlowEvent.LivenessHostResult::class.java)
                // Confirmation results are read only once the confirmation screen is shown. A newer
                // mapped result replaces the flow started for the previous one.
                val livenessConfirmation = uploadFace
                    .andThen(livenessConfirmationResult.map(PropertyMapper(1, FlowEvent.LivenessHostResult::livenessHostResult as KProperty1<Any, Any?>)))
                    .switchMap(LivenessResultFunction(controller, interactiveTask))
                // Back events from the confirmation screen (its back stack) are merged in so they
                // can emit while the liveness confirmation is still running.
                val backButton = uiEvents
                    .filter(Predicate { it is FlowEvent.Back })
                    .cast(FlowEvent.Back::class.java)
                    .filter(Predicate { it.backstackSnapshot.lastOrNull() is LivenessConfirmationScreen })
                    .map { ActionBackstackProperty.get(it)!! }
                // The returned stream emits both liveness results and back-stack lists, so
                // downstream receives mixed types. It completes only when both sources complete.
                livenessConfirmation.mergeWith(backButton)
            }
        }
    }
}
