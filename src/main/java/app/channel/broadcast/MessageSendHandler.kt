package app.channel.broadcast

import error.SendbirdException
import message.BaseMessage2

interface MessageSendHandler {
    /**
     * Every argument except e is non-null, so the lists and requestId arrive even on failure.
     */
    fun onResult(
        result: List<BaseMessage2>,
        successFileIndexList: List<Long>,
        sendUserMessage: Boolean,
        requestId: String,
        e: SendbirdException?
    )
}
