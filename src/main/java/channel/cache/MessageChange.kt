/*
 * Records how an upserted message's send status changed relative to the copy that was cached for
 * it before, if any.
 */
package channel.cache

import message.BaseMessage2

/** @suppress */
data class MessageChange(val previous: BaseMessage2?, val upsertedMessage: BaseMessage2, val type: ChangeType) {
    /**
     * Prints as "[TYPE] prevRequestId[prevStatus] -> newRequestId[newStatus]". With no previous
     * copy, the left side shows "null[null]".
     */
    override fun toString(): String {
        return buildString { append("[$type] ").append("${previous?.requestId()}[${previous?.sendStatus()}] -> ").append("${upsertedMessage.requestId()}[${upsertedMessage.sendStatus()}]") }
    }

    /**
     * `NOTHING` is used for every status pair not named here, and also for a first message that is
     * not pending.
     */
    enum class ChangeType {
        PENDING_CREATED,
        PENDING_TO_FAILED,
        PENDING_TO_SUCCEEDED,
        FAILED_TO_SUCCEEDED,
        FAILED_TO_PENDING,
        TRANSLATED,
        NOTHING
    }
}
