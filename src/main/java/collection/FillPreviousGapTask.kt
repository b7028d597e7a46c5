/*
 * Fills older messages into a collection in rounds until no gap is found. Each round can load a
 * page of 100 before the current timestamp, and the round that finds no gap loads one more page of
 * the configured size, which sets hasPreviousFlag. After each round the timestamp moves to the
 * oldest recovered message, and new messages are added to the cache. Messages not resolved by
 * upserts are dispatched as a fill notification, and the upsert results are dispatched separately
 * as sent messages. An exception ends the loop, is logged, and the task returns Unit.
 */
package collection

import app.log.Logger2
import app.stats.CacheEventType
import app.stats.StatMeasurePoint
import app.channelquery.MessageListParams
import message.BaseMessage2
import channel.cache.MessageChange
import app.channel2.BaseChannel
import util.executor.ListUtils
import util.executor.ResponseDispatcher
import java.util.Collections
import java.util.concurrent.Callable

internal class FillPreviousGapTask(
    private val timestamp: Long,
    private val fillPrevious: Boolean,
    private val collection: BaseMessageCollection<*>,
    private val fallbackTimestamp: Long,
) : Callable<Any?> {

    override fun call(): Any? {
        @Suppress("UNCHECKED_CAST")
        val baseMessageCollection = collection as BaseMessageCollection<BaseChannel>

        try {
            // Starts at the given timestamp and moves older each round that recovers messages.
            var recheckTs = timestamp

            var hasGap: Boolean
            do {
                val recoveredMessages = mutableListOf<BaseMessage2>()
                val sentMessages = mutableListOf<MessageChange>()
                if (fillPrevious) {
                    // Loads a fixed page of 100 messages before recheckTs, no matter what the
                    // collection's page size is.
                    val previous = baseMessageCollection.messageRepository.loadPrevious2(100, recheckTs, true)
                    Logger2.debug(">> ${baseMessageCollection.className}::fillPreviousGap(). fillPreviousGap source: ${previous.source}, size: ${previous.messages.size}")
                    // The fetch stat is recorded only when the load reports a final result.
                    if (previous.isFinal) {
                        baseMessageCollection.appendCacheEventStat(StatMeasurePoint.GAP_CHECK, CacheEventType.CACHE_FETCH)
                    }
                    recoveredMessages.addAll(previous.messages)
                    sentMessages.addAll(previous.upsertResults)
                }

                // The fallback timestamp is the same in every round.
                val oldest = fallbackTimestamp

                hasGap = shouldFillMore2(
                    recoveredMessages,
                    oldest
                )

                // Once no gap remains, one more page of the collection's own size is loaded to
                // decide whether older messages exist.
                if (!hasGap) {
                    val loadTs = if (recoveredMessages.isEmpty()) oldest else getOldestTimestamp(recoveredMessages)
                    val previous = baseMessageCollection.messageRepository.loadPrevious2(baseMessageCollection.collectionParams.previousResultSize, loadTs, true)
                    Logger2.debug(">> ${baseMessageCollection.className}::fillPreviousGap(). loadPreviousWithoutCache source: ${previous.source}, size: ${previous.messages.size}")
                    if (previous.isFinal) {
                        baseMessageCollection.appendCacheEventStat(StatMeasurePoint.GAP_CHECK, CacheEventType.CACHE_FETCH)
                    }
                    val messages = previous.messages
                    sentMessages.addAll(previous.upsertResults)
                    if (messages.isNotEmpty()) {
                        recoveredMessages.addAll(messages)
                        // Sorted with the cache's comparator so that recovered messages follow the
                        // same order as the cached list.
                        Collections.sort(recoveredMessages, baseMessageCollection.cachedMessages.comparator)
                    }

                    val messageCount = MessageListParams.countNotMatchingTimestamp(loadTs, messages)
                    // Example: with previousResultSize 30, a count of 28 sets the flag to false,
                    // and a count of 30 or more sets it to true.
                    baseMessageCollection.hasPreviousFlag = messageCount >= baseMessageCollection.collectionParams.previousResultSize
                    Logger2.debug("hasPrevious: ${baseMessageCollection.hasPreviousFlag}, prevSize: $messageCount, param size: ${baseMessageCollection.collectionParams.previousResultSize}")
                }

                // The next round continues from the oldest message found so far.
                if (recoveredMessages.isNotEmpty()) {
                    // The next round loads from here, and the collection's synced boundary moves
                    // to this timestamp.
                    recheckTs = getOldestTimestamp(recoveredMessages)
                    baseMessageCollection.oldestSyncedTs.lowerTo(recheckTs)
                }

                // Only messages the cache took as new are kept, minus those resolved by the upsert
                // results, and those are what listeners hear about.
                val pendingMessages =
                    BaseMessageCollection.Companion.removeResolvedMessages(baseMessageCollection.cachedMessages
                        .addNew(recoveredMessages), sentMessages)
                if (pendingMessages.isNotEmpty()) {
                    ResponseDispatcher.dispatch(MessageFillNotifier(baseMessageCollection, pendingMessages), baseMessageCollection)
                }

                // Upsert results are broadcast on their own, even when no new messages were added.
                val sentMessagesList = ListUtils.toArrayList(sentMessages)
                if (sentMessagesList.isNotEmpty()) {
                    ResponseDispatcher.dispatch(SentMessagesBroadcaster(baseMessageCollection, sentMessagesList), baseMessageCollection)
                }
            } while (hasGap)
        } catch (e: Exception) {
            Logger2.debugException(e)
        }
        return Unit
    }
}
