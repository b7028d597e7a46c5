/*
 * Singleton callback that, given a LifecycleListener, calls that listener's onStarted.
 */
package app.session

import app.channel.broadcast.LifecycleListener

internal object CloseCallback : (LifecycleListener) -> Unit {
    override fun invoke(listener: LifecycleListener) {
        listener.onStarted()
    }
}
