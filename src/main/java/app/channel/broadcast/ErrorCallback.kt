package app.channel.broadcast

import error.SendbirdException

/**
 * Interface Definition for a Callbacks to be invoked when error raised.
 */
interface ErrorCallback {
    /**
     * e is nullable even though this is the error callback, so handle null.
     */
    fun onError(e: SendbirdException?)
}
