/*
 * Fills the message gap after a timestamp by paging forward from the repository with the cache
 * skipped. Each page is merged into the cached messages, and the new messages and upsert results
 * are posted to the collection. Rounds repeat while shouldFillMore2 says so. The last round also
 * loads one normal-sized page after the newest message to settle whether more exist. Any exception
 * ends the loop, is logged, and leaves authenticating unset.
 */
package collection

import app.channelquery.MessageListParams
import app.log.Logger2
import app.stats.CacheEventType
import app.stats.StatMeasurePoint
import message.BaseMessage2
import java.util.Collections
import java.util.concurrent.Callable
import util.executor.ResponseDispatcher
import util.executor.ListUtils
import channel.cache.MessageChange
import app.channel2.BaseChannel

internal class GapFillTask(
    private val timestamp: Long,
    private val loadNext: Boolean,
    owner: BaseMessageCollection<*>,
    private val initialTimestamp: Long
) : Callable<Unit> {
    /**
     * The star-projected owner is cast unchecked so its members can be used with BaseChannel, and
     * no check happens at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val owner = owner as BaseMessageCollection<BaseChannel>

    override fun call() {
        var shouldFillMore: Boolean
        var newTimestamp = timestamp

        try {
            do {
                val resultMessages = ArrayList<BaseMessage2>()
                val resultResults: ArrayList<MessageChange> = ArrayList<MessageChange>()

                // When loadNext is false, no page of 100 is fetched, so each round starts from an
                // empty list.
                if (loadNext) {
                    val nextResult = owner.messageRepository.loadNext2(
                        limit = 100,
                        ts = newTimestamp,
                        skipCache = true
                    )
                    Logger2.dev(">> ${owner.className}::fillNextGap(). fillNextGap source: ${nextResult.source}, size: ${nextResult.messages.size}")
                    if (nextResult.isFinal) {
                        owner.appendCacheEventStat(StatMeasurePoint.GAP_CHECK, CacheEventType.CACHE_FETCH)
                    }
                    // Only the filtered messages are kept, but every upsert result is kept for the
                    // sent-message notification.
                    resultMessages.addAll(BaseMessageCollection.removeResolvedMessages(nextResult.messages, nextResult.upsertResults))
                    resultResults.addAll(nextResult.upsertResults)
                }

                shouldFillMore = shouldFillMore2(resultMessages, initialTimestamp)
                if (!shouldFillMore) {
                    var previous: Long
                    // If the round produced no messages, the final page starts from
                    // initialTimestamp instead of the running timestamp.
                    if (resultMessages.isEmpty()) {
                        previous = initialTimestamp
                    } else {
                        previous = getLatestTimestamp(resultMessages)
                    }

                    val noCacheResult = owner.messageRepository.loadNext2(
                        limit = owner.collectionParams.nextResultSize,
                        ts = previous,
                        skipCache = true
                    )
                    Logger2.dev(">> ${owner.className}::fillNextGap(). loadNextWithoutCache source: ${noCacheResult.source}, size: ${noCacheResult.messages.size}")
                    if (noCacheResult.isFinal) {
                        owner.appendCacheEventStat(StatMeasurePoint.GAP_CHECK, CacheEventType.CACHE_FETCH)
                    }
                    val gapMessages = noCacheResult.messages
                    resultResults.addAll(noCacheResult.upsertResults)
                    if (gapMessages.isNotEmpty()) {
                        resultMessages.addAll(gapMessages)
                        // Re-sorting with the cache's own comparator keeps the merged pages in the
                        // same order as the cache.
                        Collections.sort(resultMessages, owner.cachedMessages.comparator)
                    }
                    val countNotMatchingTimestamp =
                        MessageListParams.countNotMatchingTimestamp(previous, gapMessages)
                    // This only ever clears hasNextFlag. With nextResultSize 40, a count of 37
                    // sets it false, while 40 or more keeps it true.
                    if (owner.hasNextFlag) {
                        owner.hasNextFlag = countNotMatchingTimestamp >= owner.collectionParams.nextResultSize
                    }
                }

                // The next round pages forward from the newest message of this round.
                newTimestamp = getLatestTimestamp(resultMessages)
                owner.latestSyncedTs.raiseTo(newTimestamp)
                val sortedCopy: ArrayList<BaseMessage2> = owner.cachedMessages.addNew(resultMessages)
                // Only the closing round, while more messages are still available, updates the
                // latest message and confirms hasNext.
                if (!shouldFillMore && owner.hasNextFlag) {
                    owner.updateLatestFromList(sortedCopy)
                    owner.confirmHasNext2()
                }

                val filteredList = BaseMessageCollection.removeResolvedMessages(sortedCopy, resultResults)
                if (filteredList.isNotEmpty()) {
                    ResponseDispatcher.post(MessageFillAction(owner, filteredList), owner)
                }

                val sentResults = ListUtils.toArrayList(resultResults)
                if (sentResults.isNotEmpty()) {
                    ResponseDispatcher.post(SentMessageAction(owner, sentResults), owner)
                }
            } while (shouldFillMore)

            // This is reached only after every round finishes without an exception.
            owner.authenticating.set(true)
        } catch (e: Exception) {
            Logger2.devException(e)
        }
    }
}
