package app.channel2

import error.SendbirdException
import message.BaseMessage2

/**
 * The handler that MessageSender.sendMessageAsync hands the loaded messages to.
 */
interface CompletionHandlerScarlet {
    fun onResult(messages: List<BaseMessage2>?, error: SendbirdException?)
}
