/*
 * Callback receiving a nullable PendingMessage together with a nullable SendbirdException.
 */
package app.channel.broadcast

import error.SendbirdException
import message.PendingMessage

interface ThreadResultHandler {
    fun onResult(result: PendingMessage?, e: SendbirdException?)
}
