/*
 * Callback receiving a nullable TaggedHolder together with a nullable SendbirdException.
 */
package app.channel.broadcast

import error.SendbirdException
import analytics.TaggedHolder

interface ResultValueHandler {
    fun onResult(result: TaggedHolder?, e: SendbirdException?)
}
