/*
 * Retries measurement of the target on each pre-draw pass until it yields a size. It then detaches
 * itself and resumes the suspended size request once.
 */
package app.image.size

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resume [continuation] with the [Size2] of [target].  */
class ResumingPreDrawListener<T : View>(
    private val target: ViewTarget<T>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size2>,
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Stops a second resume if another pre-draw arrives before the removal takes effect.
     */
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val result = ViewTarget.SizeCalculator.measure(target) ?: return true

        // If the captured observer has died, the view's current observer is used to remove the
        // listener.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(this)
        } else {
            target.view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        if (!resumed) {
            resumed = true
            continuation.resume(result)
        }

        // Returning true lets every frame draw, whether or not a size was found.
        return true
    }
}
