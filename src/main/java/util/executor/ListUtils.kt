package util.executor

import channel.cache.MessageChange
import message.BaseMessage2

/** List helpers of the message collections' loads. */
internal object ListUtils {

    /**
     * The messages that a load's cache upserts turned from pending or failed into sent: what the
     * collection reports as updated (sent) once the loaded page is handed over.
     */
    fun toArrayList(upsertResults: List<MessageChange>): ArrayList<BaseMessage2> =
        upsertResults.filter {
            it.type == MessageChange.ChangeType.PENDING_TO_SUCCEEDED ||
                it.type == MessageChange.ChangeType.FAILED_TO_SUCCEEDED
        }.mapTo(ArrayList()) { it.upsertedMessage }
}
