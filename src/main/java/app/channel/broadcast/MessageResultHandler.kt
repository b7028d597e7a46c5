/*
 * Callback receiving a nullable MessageEvent together with a nullable SendbirdException.
 */
package app.channel.broadcast

import error.SendbirdException
import message.MessageEvent

interface MessageResultHandler {
    fun onResult(msg: MessageEvent?, e: SendbirdException?)
}
