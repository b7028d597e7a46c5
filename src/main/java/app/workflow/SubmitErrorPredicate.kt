/*
 * Logs a failed face capture completion together with its task, then returns true for every error.
 */
package app.workflow

import timber.log.Timber
import io.reactivex.rxjava3.functions.Predicate

internal class SubmitErrorPredicate(private val task: UploadTask) : Predicate<Throwable> {
	override fun test(error: Throwable): Boolean {
		Timber.e(error, "Error during submitting Face Capture: $task completion")
		return true
	}
}
