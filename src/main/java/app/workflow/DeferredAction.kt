/*
 * Rx Action whose kind picks the step: 0 exits the coordinator's current screen, and any other
 * value opens a successful liveness result.
 */
package app.workflow

import io.reactivex.rxjava3.functions.Action

internal class DeferredAction(
	private val target: Any,
	private val kind: Int,
) : Action {
	override fun run() {
		when (kind) {
			0 -> (target as FaceLivenessFlowCoordinator).navigator.exitCurrentScreen()
			else -> {
				with(target as SubmitTaskRouter) {
					navigator.navigateTo(FaceLivenessResultNavigation(success = true))
				}
			}
		}
	}
}
