/*
 * Callback receiving a nullable SendResult together with a nullable SendbirdException.
 */
package app.channel.broadcast

import error.SendbirdException
import push.SendResult

interface ModelResultHandler {
    fun onResult(result: SendResult?, e: SendbirdException?)
}
