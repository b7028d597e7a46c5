package app.channel.broadcast

import app.channel2.OpenChannel
import error.SendbirdException

/**
 * Defines the interface for receiving result of a list of [OpenChannel].
 *
 * @param channels List of [OpenChannel] objects.
 * @param e        An exception object.
 */
interface OpenChannelListResultHandler {
    /**
     * channels is nullable as a whole, but its elements are non-null.
     */
    fun onResult(channels: List<OpenChannel>?, e: SendbirdException?)
}
