/*
 * Abstract class whose subclasses must implement the argument-free onCompleted notification.
 */
package app.channel.broadcast

abstract class CompletionCallback {
    abstract fun onCompleted()
}
