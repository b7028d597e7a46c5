package app.workflow

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator

/**
 * Constructor arguments are kept as public vals so other classes, such as DeferredAction, can
 * reach the navigator.
 */
class FaceLivenessFlowCoordinator
	constructor(
		@ApplicationContext val context: Context,
		faceLivenessFlowHelper: SubmitTaskRouter,
		permissionsFlowHelper: PermissionsFlowFactory,
		navigator: Navigator,
		submitTaskCompletionUseCase: CompletionUseCase,
	) {
		val faceLivenessFlowHelper = faceLivenessFlowHelper
		val permissionsFlowHelper = permissionsFlowHelper
		val navigator = navigator
		val submitTaskCompletionUseCase = submitTaskCompletionUseCase

		// Each state is a single object, so states compare by identity.
		sealed class ResultState {
			object Idle : ResultState()

			object Loading : ResultState()

			object Done : ResultState()
		}
	}
