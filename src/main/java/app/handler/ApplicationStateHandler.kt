package app.handler

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.channel.state.AppState
import java.util.concurrent.atomic.AtomicReference

/**
 * Follows whether the app is in the foreground (some activity started) or the background (none),
 * once [startTracking] has hooked it to the application, and tells its subscribers when that
 * changes. Before tracking starts, the state is not known (isTracking false).
 */
internal class ApplicationStateHandler : Application.ActivityLifecycleCallbacks {
    val broadcaster: Broadcaster<ApplicationStateListener> = Broadcaster(false)

    val currentState = AtomicReference(AppState.BACKGROUND)

    @Volatile
    var isTracking: Boolean = false
        private set

    private var startedActivities = 0

    /**
     * Starts following [application]'s activities; a second call changes nothing. Tracking starts
     * from a screen that is showing (the SDK is initialised from one), so that screen counts as
     * started and the app as in the foreground.
     */
    @Synchronized
    fun startTracking(application: Application) {
        if (isTracking) return
        isTracking = true
        startedActivities = 1
        currentState.set(AppState.FOREGROUND)
        application.registerActivityLifecycleCallbacks(this)
    }

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (currentState.getAndSet(AppState.FOREGROUND) == AppState.BACKGROUND) {
            broadcaster.broadcast { it.onEnterForeground() }
        }
    }

    @Synchronized
    override fun onActivityStopped(activity: Activity) {
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
        if (startedActivities == 0 && currentState.getAndSet(AppState.BACKGROUND) == AppState.FOREGROUND) {
            broadcaster.broadcast { it.onEnterBackground() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
