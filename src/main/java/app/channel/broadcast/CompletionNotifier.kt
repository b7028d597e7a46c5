package app.channel.broadcast

import error.SendbirdException

/**
 * Defines the interface for receiving callback when an operation completes.
 *
 * @param e An exception object.
 */
fun interface CompletionNotifier {
    /**
     * Carries no result value, only a nullable exception.
     */
    fun onComplete(e: SendbirdException?)
}
