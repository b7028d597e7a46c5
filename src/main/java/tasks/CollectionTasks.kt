package tasks

import app.channel.broadcast.ListResultsHandler
import app.channel2.BaseChannel
import app.channel2.withChannel
import app.log.Logger2
import collection.BaseMessageCollection
import collection.CacheStrategy
import collection.CheckChangesHandler
import collection.CollectionEventSource
import error.SendbirdException
import handlers.RemoveFailedMessagesHandler
import message.BaseMessage2
import util.executor.ResponseDispatcher
import java.util.concurrent.Callable

/**
 * A message collection's work on its write queue. kind 1 initializes it (cache first, then the
 * API) under [third]'s policy for the handler in [second]; kind 2 removes the failed messages in
 * [second] from the local cache and the collection and tells the handler in [third].
 */
internal class CollectionTask(
    private val kind: Int,
    private val collection: BaseMessageCollection<*>,
    private val second: Any?,
    private val third: Any?
) : Callable<Unit> {
    override fun call() {
        when (kind) {
            1 -> BaseMessageCollection.initializeCollection(
                collection, second as ListResultsHandler?, third as CacheStrategy
            )
            else -> {
                @Suppress("UNCHECKED_CAST")
                val failed = second as List<BaseMessage2>
                val handler = third as RemoveFailedMessagesHandler?
                val removedIds = collection.collectionManager.cacheManager.messageCache
                    .getMissingIds(collection.channel, failed)
                val removed = failed.filter { it.requestId() in removedIds }
                synchronized(collection.cachedMessages) {
                    collection.cachedMessages.messages.removeAll(removed.toSet())
                }
                collection.notifyMessagesDeleted(CollectionEventSource.LOCAL_MESSAGE_CANCELED, removed, true)
                ResponseDispatcher.dispatch({ it.onResult(null) }, handler)
            }
        }
    }
}

/**
 * Brings a message collection up to date after (re)connecting: the channel is fetched again and,
 * for a group channel, checked for changes (CheckChangesHandler: change logs, gaps, the newest
 * message). [kind] is the queue's tag for it.
 */
internal class CollectionSyncTask(
    private val collection: BaseMessageCollection<*>,
    private val kind: Int
) : Callable<Unit> {
    override fun call() {
        val channel = try {
            collection.fetchChannel()
        } catch (e: SendbirdException) {
            Logger2.dev("requestSync: fetching the channel failed: $e")
            return
        }
        @Suppress("UNCHECKED_CAST")
        withChannel(channel, CheckChangesHandler(collection as BaseMessageCollection<BaseChannel>))
    }
}
