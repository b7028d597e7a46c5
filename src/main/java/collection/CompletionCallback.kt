/*
 * Runs when a collection operation ends and reads the atomic slots that the operation filled. With
 * no stored error, it passes the pending messages to the optional callback and, if sent messages
 * were collected, notifies the sink. Otherwise it passes only the error, with null messages.
 */
package collection

import app.channel.broadcast.MessageListResultHandler
import app.channel2.BaseChannel
import error.SendbirdException
import java.util.concurrent.atomic.AtomicReference

/**
 * Reports the result or the error to [callback] and notifies [sink] of sent messages.
 */
internal class CompletionCallback(
    val errorRef: AtomicReference<SendbirdException?>,
    val sink: BaseMessageCollection<BaseChannel>,
    val callback: MessageListResultHandler?,
    val resultRef: AtomicReference<PendingMessages>
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(collection: BaseMessageCollection<*>) {
        val error = errorRef.get()
        if (error == null) {
            callback?.onResult(resultRef.get().messages, null)
            val sentMessages = resultRef.get().upsertToSentMessages
            // With an empty list the sink is not notified, so listeners see no empty update.
            if (sentMessages.isNotEmpty()) {
                sink.notifyMessagesUpdated(
                    CollectionEventSource.EVENT_MESSAGE_SENT,
                    sentMessages,
                    true
                )
            }
        } else {
            callback?.onResult(null, error)
        }
    }
}
