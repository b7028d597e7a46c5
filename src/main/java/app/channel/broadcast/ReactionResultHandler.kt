/*
 * Callback receiving a nullable ReactionEvent together with a nullable SendbirdException.
 */
package app.channel.broadcast

import error.SendbirdException
import message.ReactionEvent

interface ReactionResultHandler {
    fun onResult(message: ReactionEvent?, e: SendbirdException?)
}
