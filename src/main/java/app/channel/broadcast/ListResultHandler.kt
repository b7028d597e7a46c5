/*
 * Callback receiving a nullable star-projected list, whose elements read as Any?, plus an
 * exception.
 */
package app.channel.broadcast

import error.SendbirdException

interface ListResultHandler {
    fun onResult(result: List<*>?, e: SendbirdException?)
}
