package app.channel.broadcast

import error.SendbirdException
import message.MultipleFilesMessage

/**
 * The callback that MessageSender.sendMultipleFilesMessage hands the sent message to.
 */
interface BaseMessage2Handler {
    fun onResult(message: MultipleFilesMessage?, e: SendbirdException?)
}
