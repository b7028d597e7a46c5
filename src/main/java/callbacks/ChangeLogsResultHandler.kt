package callbacks

import app.messagesync.MessageRepository
import changelogs.MessageChangeLogsResult
import collection.BaseMessageCollection
import collection.CollectionEventSource
import error.SendbirdException
import log.Logger
import util.executor.AnchorPoint

/**
 * A message collection's answer to a page of its message change logs (kind 27, the collection's
 * change-log request; target is that collection): the page's token is kept for the next request,
 * updated messages go into the cache and deleted ones out of it, each as a MESSAGE_CHANGELOG event.
 */
internal class ChangeLogsResultHandler(private val target: Any?, private val kind: Int) :
    MessageRepository.MessageRepositoryCallback {

    override fun onSyncResult(result: AnchorPoint<MessageChangeLogsResult, SendbirdException>) {
        val collection = target as BaseMessageCollection<*>
        val page = result.left
        if (page == null) {
            Logger.debug("message change logs ($kind) failed: ${result.right}")
            return
        }
        collection.changelogToken = page.token
        val channel = collection.getChannel()
        collection.onMessagesChanged(channel, CollectionEventSource.MESSAGE_CHANGELOG, page.updatedMessages)
        for (messageId in page.deletedMessageIds) {
            collection.onMessageDeleted2(CollectionEventSource.MESSAGE_CHANGELOG, channel, messageId)
        }
    }
}
