/*
 * Builds a message chunk around startingTs for one channel and installs it, unless the channel's
 * chunk already contains that timestamp. run3 takes one snapshot of the current chunk, then has
 * createChunkFrom fetch next-wise and prev-wise pages without touching the channel. It first tries
 * mergeChunk on the channel and, if that fails, replaces the snapshot chunk when it is older than
 * the new one. The lifecycle goes to DONE directly when no work is needed, otherwise RUNNING then
 * DONE, or DISPOSED when anything is thrown.
 */
package app.sync

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.withChannel
import app.log.LogTag
import app.log.Logger2
import app.messagesync.MessageChunk
import error.ChatException
import util.executor.AnchorPoint

internal class CreateMessageChunkSync(
    context: ChatContext,
    channelManager: ChannelEventHandler,
    channel: BaseChannel,
    startingTs: Long,
    prevBound: AnchorPoint.MessageIdAnchor<Int>,
    nextBound: AnchorPoint.MessageIdAnchor<Int>,
) : MessageSync(
    context = context,
    channelManager = channelManager,
    channel = channel,
    startingTs = startingTs,
    prevBound = prevBound,
    nextBound = nextBound,
    fetchLimit = 100
) {
    override val name: String
        get() = CreateMessageChunkSync::class.simpleName ?: ""

    /**
     * Synchronized, so overlapping calls on one instance run one after another; the callback is
     * stored in listener before any fetching starts.
     */
    @Synchronized
    override fun run3(callback: ResultCallback<MessageSyncResult>) {
        this.listener = callback

        // The chunk is read once here; the replacement check further down compares against this
        // snapshot, not a fresh read.
        val chunk = channel.withChannel { ch ->
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "MessageChunkCreateSync:run. ${channel.url}. chunk: ${ch.messageChunk}, super: ${ch.isSuper}, startingTs: ${startingTs}"
            )
            ch.messageChunk
        }

        // A chunk that already contains startingTs needs no fetch, so the sync ends DONE without
        // ever entering RUNNING.
        chunk?.let {
            if (chunk.contains(startingTs)) {
                Logger2.devWithTag(
                    LogTag.MESSAGE_SYNC,
                    "chunk exists($chunk) and chunk contains the startingTs($startingTs)"
                )
                setLifeCycle(LifeCycle.DONE)
                return
            }
        }

        setLifeCycle(LifeCycle.RUNNING)
        try {
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "creating new chunk"
            )
            // A null chunk means neither direction produced anything; the sync still ends DONE and
            // the channel is left unchanged.
            val newChunk = createChunkFrom(startingTs) ?: let {
                setLifeCycle(LifeCycle.DONE)
                return
            }

            val merged = channel.withChannel { ch ->
                Logger2.devWithTag(
                    LogTag.MESSAGE_SYNC,
                    "tryMergeWithCurrentChunk. currentChunk: ${ch.messageChunk}, newChunk: $newChunk"
                )

                // The cache upsert happens only on a successful merge, while still inside the
                // withChannel block.
                if (ch.mergeChunk(newChunk)) {
                    Logger2.devWithTag(
                        LogTag.MESSAGE_SYNC,
                        "merged with existing chunk. ${ch.messageChunk}"
                    )
                    channelManager.cacheManager.upsertChannel(channel)
                    return@withChannel true
                }
                return@withChannel false
            }

            // A null result from withChannel is treated the same as a failed merge.
            if (merged == null || merged == false) {
                // the new chunk could not be merged; replace the current chunk with it
                if (chunk != null && chunk.isOlderThan(newChunk)) {
                    channel.withChannel {
                        Logger2.devWithTag(
                            LogTag.MESSAGE_SYNC,
                            "replace with new chunk. ${it.messageChunk}"
                        )
                        it.setMessageChunk(newChunk)
                    }
                    channelManager.cacheManager.upsertChannel(channel)
                }
            }
        } catch (e: Exception) {
            // Ordinary exceptions mark the sync DISPOSED and are rethrown wrapped in
            // ChatException. Other throwables end as DISPOSED and propagate unwrapped.
            setLifeCycle(LifeCycle.DISPOSED)
            throw ChatException(cause = e)
        } catch (e: Throwable) {
            setLifeCycle(LifeCycle.DISPOSED)
            throw e
        }
        setLifeCycle(LifeCycle.DONE)

        Logger2.devWithTag(
            LogTag.MESSAGE_SYNC,
            "sync done for ${channel.url}. final messageChunk: ${channel.withChannel { it.messageChunk }}"
        )
    }

    /**
     * Returns null only when both directional runs return null; otherwise it returns the next-wise
     * result with the prev-wise one merged in, or the prev-wise result alone.
     */
    fun createChunkFrom(ts: Long): MessageChunk? {
        Logger2.devWithTag(LogTag.MESSAGE_SYNC, "Create new chunk from: $ts")

        // A start of Long.MAX_VALUE skips the next-wise run, so only the prev-wise run feeds the
        // result.
        val nextChunk = if (ts != Long.MAX_VALUE) {
            runInDirection(direction = Direction.NEXT, startingTs = ts, updateChannelChunk = false)
        } else null

        // Both runs pass updateChannelChunk = false, so the channel's own chunk stays untouched
        // until run3 merges or replaces it.
        val prevChunk = runInDirection(direction = Direction.PREV, startingTs = ts, updateChannelChunk = false)

        // apply merges prevChunk into nextChunk in place and then yields nextChunk; when nextChunk
        // is null, prevChunk is used as it is.
        val newMessageChunk = nextChunk?.apply { merge(prevChunk) } ?: prevChunk
        Logger2.devWithTag(
            LogTag.MESSAGE_SYNC,
            "nextChunk: $nextChunk, prevChunk: $prevChunk, newChunk: $newMessageChunk"
        )
        return newMessageChunk
    }

    override fun toString(): String {
        return "CreateMessageChunkSync(tag='$name') ${super.toString()}"
    }
}
