/*
 * Abstract class requiring subclasses to implement both onStarted and onStopped callbacks.
 */
package app.channel.broadcast

abstract class LifecycleListener {
    abstract fun onStarted()
    abstract fun onStopped()
}
