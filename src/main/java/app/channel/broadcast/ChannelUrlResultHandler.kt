/*
 * Callback receiving a nullable JsonPayloadWrapper, a nullable channel URL and an exception.
 */
package app.channel.broadcast

import app.channel2.JsonPayloadWrapper
import error.SendbirdException

interface ChannelUrlResultHandler {
    fun onResult(wrapper: JsonPayloadWrapper?, channelUrl: String?, e: SendbirdException?)
}
