package app.session

import app.channel.broadcast.LifecycleListener

/**
 * Function object that calls onStopped on whichever lifecycle listener it receives.
 */
internal class ResourceReleaser : (LifecycleListener) -> Unit {
    override fun invoke(listener: LifecycleListener) {
        listener.onStopped()
    }
}
