/*
 * Callback receiving a nullable JsonPayloadWrapper alongside a nullable SendbirdException.
 */
package app.channel.broadcast

import app.channel2.JsonPayloadWrapper
import error.SendbirdException

interface ChannelRefHandler {
    fun onResult(wrapper: JsonPayloadWrapper?, e: SendbirdException?)
}
