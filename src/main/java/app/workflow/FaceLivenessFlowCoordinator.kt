package app.workflow

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Constructor arguments are kept as public vals so other classes, such as DeferredAction, can
 * reach the navigator.
 */
class FaceLivenessFlowCoordinator
	internal constructor(
		@ApplicationContext val context: Context,
		faceLivenessFlowHelper: SubmitTaskRouter,
		permissionsFlowHelper: PermissionsFlowFactory,
		navigator: Navigator,
		submitTaskCompletionUseCase: CompletionUseCase,
	) {
		val faceLivenessFlowHelper = faceLivenessFlowHelper
		val permissionsFlowHelper = permissionsFlowHelper
		val navigator = navigator
		internal val submitTaskCompletionUseCase = submitTaskCompletionUseCase

		/**
		 * Runs a face task on the shared [uiEvents]: a selfie photo through CaptureFlowTransformer, a
		 * liveness video through SubmitTransformer. A Done result completes the task and sets the
		 * state back to Idle, so the poller fetches the run's next task.
		 */
		internal fun accept(uploadTask: UploadTask, uiEvents: Observable<CaptureFlowContract>): Observable<WorkflowViewState> {
			// Only face video and face photo tasks are accepted.
			require(uploadTask is UploadTask.UploadFaceVideo || uploadTask is UploadTask.UploadFacePhoto) {
				FaceLivenessFlowCoordinator::class.java.simpleName + " only supports face interactive tasks"
			}
			val transformer: ObservableTransformer<*, *> = when (uploadTask) {
				is UploadTask.UploadFacePhoto -> CaptureFlowTransformer(this, uploadTask)
				else -> SubmitTransformer(faceLivenessFlowHelper, uploadTask as UploadTask.UploadFaceVideo)
			}
			// Both transformers read the one shared event stream.
			return uiEvents
				.publish { events ->
					@Suppress("UNCHECKED_CAST")
					events.compose(transformer as ObservableTransformer<CaptureFlowContract, Any>)
				}
				.ofType(ResultState.Done::class.java)
				.map { WorkflowViewState(WorkflowState.Idle) }
		}

		// Each state is a single object, so states compare by identity.
		sealed class ResultState {
			object Idle : ResultState()

			object Loading : ResultState()

			object Done : ResultState()
		}
	}
