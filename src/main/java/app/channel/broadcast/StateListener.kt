/*
 * Three argument-free notifications; unlike LifecycleListener it is an interface and adds reset.
 */
package app.channel.broadcast

interface StateListener {
    fun onStarted()
    fun onStopped()
    fun onReset()
}
