/*
 * Callback receiving a nullable list of BaseMessage2 and a nullable SendbirdException.
 */
package app.channel.broadcast

import error.SendbirdException
import message.BaseMessage2

interface MessageListResultHandler {
    fun onResult(messages: List<BaseMessage2>?, e: SendbirdException?)
}
