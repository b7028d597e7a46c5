/*
 * Callback delivering a Boolean outcome together with a nullable SendbirdException.
 */
package app.channel.broadcast

import error.SendbirdException

interface BooleanResultHandler {
    fun onResult(result: Boolean, e: SendbirdException?)
}
