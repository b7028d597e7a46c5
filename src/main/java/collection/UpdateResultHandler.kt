/*
 * Finishes a message-collection update from shared holders filled in earlier. An error stored in
 * errorRef is reported to the optional callback. Otherwise the callback receives the pending
 * messages, and any messages upserted to sent are announced through the emitter as a SENT event.
 */
package collection

import app.channel.broadcast.MessageListResultHandler
import app.log.Logger2
import error.SendbirdException
import java.util.concurrent.atomic.AtomicReference

internal class UpdateResultHandler(
    private val errorRef: AtomicReference<SendbirdException?>,
    private val emitter: BaseMessageCollection<*>,
    private val callback: MessageListResultHandler?,
    private val resultRef: AtomicReference<PendingMessages>

) :(BaseMessageCollection<*>) -> Unit {

    override fun invoke(collection: BaseMessageCollection<*>) {
        val exception: SendbirdException? = this.errorRef.get()

        // An error short-circuits the handler: the callback gets null messages and no SENT event
        // is raised.
        if (exception != null) {
            this.callback?.onResult(null, exception)
            return
        }

        val messagesRef = this.resultRef
        // The callback sees the result before any SENT update is announced to the emitter.
        this.callback?.onResult(messagesRef.get().messages, null)
        val sentMessages = messagesRef.get().upsertToSentMessages

        if (sentMessages.isNotEmpty()) {
            Logger2.error("notify updated (SENT)")
            this.emitter.notifyMessagesUpdated(
                CollectionEventSource.EVENT_MESSAGE_SENT,
                sentMessages,
                true
            )
        }
    }
}
