package app.channel.broadcast

import app.channel2.OpenChannel
import error.SendbirdException

/**
 * Defines the interface for receiving result of an OpenChannel.
 *
 * @param channel Instance of [OpenChannel].
 * @param e       An exception object.
 */
interface OpenChannelResultHandler {
    /**
     * Both channel and e are nullable, so callers must handle either one missing.
     */
    fun onResult(channel: OpenChannel?, e: SendbirdException?)
}
