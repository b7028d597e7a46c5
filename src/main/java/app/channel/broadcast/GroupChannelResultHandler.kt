/*
 * Callback receiving a nullable GroupChannel together with a nullable SendbirdException.
 */
package app.channel.broadcast

import app.channel2.GroupChannel
import error.SendbirdException

interface GroupChannelResultHandler {
    fun onResult(channel: GroupChannel?, e: SendbirdException?)
}
