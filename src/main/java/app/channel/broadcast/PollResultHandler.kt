/*
 * Callback receiving a nullable MultipleFilesMessage together with a nullable SendbirdException.
 */
package app.channel.broadcast

import error.SendbirdException
import message.MultipleFilesMessage

interface PollResultHandler {
    fun onResult(msg: MultipleFilesMessage?, e: SendbirdException?)
}
