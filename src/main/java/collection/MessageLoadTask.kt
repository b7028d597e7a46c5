/*
 * Runs one of two jobs. In the message-loading job, the outcome is passed out of the try block
 * through AtomicReferences, and the finally block always dispatches a CompletionCallback that
 * carries either the result or the wrapped error. Loading checks hasPrevious, reads the oldest
 * cached message to choose a timestamp, and loads a page before it. It then sets hasPreviousFlag,
 * adds new messages to the cache and records cache stats. Last, it adjusts the synced boundary and
 * the unsafe flag from the load's source.
 */
package collection

import app.channel.broadcast.MessageListResultHandler
import app.channel2.BaseChannel
import app.channelquery.MessageListParams
import app.log.Logger2
import app.messagesync.CacheState
import app.stats.CacheEventType
import app.stats.StatMeasurePoint
import connection.ConnectionStateMachine
import error.SendbirdException
import message.BaseMessage2
import util.executor.ListUtils
import util.executor.ResponseDispatcher
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

/**
 * Behaviour depends on kind. 0 loads the previous page for a BaseMessageCollection. Any other
 * value passes a session refresh error to the state machine (onSessionRefreshError).
 */
internal class MessageLoadTask(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any?,
) : Callable<Any?> {

	override fun call(): Any? {
		return when (kind) {
			0 -> run0()
			else -> {
				// Any kind other than 0 forwards the error to the connection state machine and
				// returns Unit.
				val csm = owner as ConnectionStateMachine
				val err = extra as SendbirdException
				Logger2.error("csm onSessionRefreshError submitted")
				csm.onSessionRefreshError(err)
				Unit
			}
		}
	}

	private fun run0(): Any? {
		@Suppress("UNCHECKED_CAST")
		val baseMessageCollection = owner as BaseMessageCollection<BaseChannel>
		val messageListResultHandler = extra as MessageListResultHandler?
		val sendbirdException = AtomicReference<SendbirdException?>()
		val result = AtomicReference<PendingMessages>()

		try {
            baseMessageCollection.ensureInitialized()
			// If no previous page is expected but the collection was marked unsafe,
			// confirmHasPrevious2 gets a chance to re-decide before the early return.
			if (!baseMessageCollection.hasPrevious() && baseMessageCollection.isUnsafe) {
				baseMessageCollection.confirmHasPrevious2()
			}
			if (!baseMessageCollection.hasPrevious()) {
				// An empty result is still delivered, because the finally block dispatches the
				// callback.
				result.set(PendingMessages())
				return Unit
			}

			val oldestMessage: BaseMessage2? = baseMessageCollection.cachedMessages.oldest()
			// The elvis operator binds before >=, so an empty cache compares Long.MAX_VALUE and
			// counts as having no gap; a message at 900 against a synced boundary of 1000 gives
			// false.
			val hasNoGap = oldestMessage?.createdAt ?: Long.MAX_VALUE >= baseMessageCollection.oldestSyncedTs.get()
			// With an empty cache, loading starts from the collection's starting point.
			val ts: Long = oldestMessage?.createdAt ?: baseMessageCollection.startingPoint
			Logger2.debug(">> ${baseMessageCollection.className}::loadPrevious(). oldestMessage: ${oldestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $ts")
			Logger2.debug(">> MessageRepository::loadPrevious()")
			val messageListResult = baseMessageCollection.messageRepository.loadPrevious2(
				baseMessageCollection.messageRepository.params.previousResultSize,
				ts, false
			)
			val source: CacheState = messageListResult.source
			val messageCount = MessageListParams.countNotMatchingTimestamp(ts, messageListResult.messages)

			Logger2.dev(">> ${baseMessageCollection.className}::loadPrevious(). params size: ${baseMessageCollection.collectionParams.previousResultSize}, count : $messageCount")
			// Example: with previousResultSize 30 and 28 counted messages the flag becomes false,
			// so the next call returns early.
			baseMessageCollection.hasPreviousFlag = messageCount >= baseMessageCollection.collectionParams.previousResultSize
			Logger2.debug(">> ${baseMessageCollection.className}::loadPrevious(). source: $source, messages: ${messageListResult.messages.size}, messageCount: $messageCount, hasPrevious: ${baseMessageCollection.hasPreviousFlag}")

			// Only messages that were newly added and not resolved by an upsert result go into the
			// result.
			val messages = BaseMessageCollection.Companion.removeResolvedMessages(
				baseMessageCollection.cachedMessages.addNew(messageListResult.messages),
				messageListResult.upsertResults)
			result.set(PendingMessages(messages, ListUtils.toArrayList(messageListResult.upsertResults)))

			val statPoint = StatMeasurePoint.LOAD_PREV
			// Each load records either a hit or a miss; an uncached final load also records a
			// fetch.
			baseMessageCollection.appendCacheEventStat(
				statPoint,
				if (messageListResult.isCached) CacheEventType.CACHE_HIT else CacheEventType.CACHE_MISS
			)
			if (!messageListResult.isCached && messageListResult.isFinal) {
				baseMessageCollection.appendCacheEventStat(statPoint, CacheEventType.CACHE_FETCH)
			}

			if (baseMessageCollection.cachedMessages.size() != 0) {
				Logger2.debug("source=$source, hasNoGap=$hasNoGap")
				// The synced boundary moves down only for uncached or chunk-backed results, and
				// only if there was no gap before this load.
				if ((source is CacheState.Uncached || source is CacheState.Cache && source.fromChunk) && hasNoGap) {
					baseMessageCollection.oldestSyncedTs.lowerTo(
						baseMessageCollection.cachedMessages.getOldest()!!.createdAt)
				}
				// A cache-sourced page that ends the history is marked unsafe, so a later call
				// asks confirmHasPrevious2 again.
				if (source is CacheState.Cache && !baseMessageCollection.hasPreviousFlag) {
					baseMessageCollection.isUnsafe = true
				}
			}

		} catch (e: Exception) {
			// Any exception, not only SendbirdException, is wrapped and handed to the callback.
			sendbirdException.set(SendbirdException(e))
		} finally {
			// The result is always reported, also on early return or failure.
			ResponseDispatcher.dispatch(CompletionCallback(sendbirdException, baseMessageCollection, messageListResultHandler, result), baseMessageCollection)
		}
        return Unit
    }
}
