/*
 * Measures the view at once when its layout params or laid-out size allow it. Otherwise it
 * suspends and waits on pre-draw passes through ResumingPreDrawListener until measurement
 * succeeds. The listener is removed on cancellation, so a cancelled request leaves nothing
 * attached to the view tree. Equality and hashing cover both the view and the padding flag.
 */
package app.image.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [SizeResolver] that resolves the size of [view]. */
class ViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewTarget<T> {

    override suspend fun size(): Size2 {
        return ViewTarget.SizeCalculator.measure(this)
            ?: suspendCancellableCoroutine { continuation ->
                val viewTreeObserver = view.viewTreeObserver
                val preDrawListener = ResumingPreDrawListener(this, viewTreeObserver, continuation)
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
                continuation.invokeOnCancellation {
                    // This follows the listener's own removal rule: if the captured observer is
                    // dead, the view's current observer is used.
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                    } else {
                        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                    }
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolver<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
