package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.channel.state.AppState
import app.dispatch.CallbackRunnable
import java.util.concurrent.atomic.AtomicReference

/**
 * Follows whether one of the app's activities is resumed. A pause starts CallbackRunnable's
 * kind 11, which 500 ms later runs KindDispatchRunnable2's kind 16: the app is then in the background unless an
 * activity was resumed meanwhile, and [listener] hears a [BackgroundedEvent] when
 * [autoBackgroundDetection] is on.
 */
class ActivityLifecycleTracker(
    @JvmField val listener: Listener,
    @JvmField val autoBackgroundDetection: Boolean = true
) : Application.ActivityLifecycleCallbacks {
    fun interface Listener {
        fun onEvent(event: Any)
    }

    @JvmField
    val state = AtomicReference(AppState.BACKGROUND)

    @JvmField
    val executor = PausableScheduledExecutor()

    override fun onActivityResumed(activity: Activity) {
        executor.queue.clear()
        state.set(AppState.FOREGROUND)
    }

    override fun onActivityPaused(activity: Activity) {
        CallbackRunnable(this, 11).run()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
