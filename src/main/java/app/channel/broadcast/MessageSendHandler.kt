package app.channel.broadcast

import error.SendbirdException
import message.BaseMessage2

interface MessageSendHandler {
    /**
     * A page of message changelogs: the updated messages, the deleted ids, whether more follow
     * and the next token; on a failure the lists and token are null and e says why.
     */
    fun onResult(
        result: List<BaseMessage2>?,
        successFileIndexList: List<Long>?,
        sendUserMessage: Boolean,
        requestId: String?,
        e: SendbirdException?
    )
}
