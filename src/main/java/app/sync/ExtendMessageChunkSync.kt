/*
 * Widens a channel's existing message chunk in both directions, up to the given timestamp bounds.
 * run3 reads the current chunk, then runs a next-wise fetch from its rangeEnd and a prev-wise
 * fetch from its rangeStart, both with updateChannelChunk set to true. With no chunk the sync ends
 * DISPOSED. When something is thrown it also ends DISPOSED and rethrows, and otherwise it ends
 * DONE.
 */
package app.sync

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.withChannel
import app.log.LogTag
import app.log.Logger2
import error.ChatException
import util.executor.AnchorPoint

/**
 * startingTs is passed as -1 because both runs start from the chunk's own range ends rather than
 * from a given timestamp.
 */
internal class ExtendMessageChunkSync(
    context: ChatContext,
    channelManager: ChannelEventHandler,
    channel: BaseChannel,
    prevBound: AnchorPoint.ErrorResult<Long>,
    nextBound: AnchorPoint.ErrorResult<Long>
) : MessageSync(
    context = context,
    channelManager = channelManager,
    channel = channel,
    startingTs = -1,
    prevBound = prevBound,
    nextBound = nextBound,
    fetchLimit = 100
) {
    override val name: String
        get() = ExtendMessageChunkSync::class.simpleName ?: ""

    /**
     * Synchronized per instance; the callback is stored in listener before either directional run
     * starts.
     */
    @Synchronized
    override fun run3(callback: ResultCallback<MessageSyncResult>) {
        this.listener = callback

        val chunk = channel.withChannel { ch ->
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "MessageChunkExtendSync:run. ${channel.url}. chunk: ${ch.messageChunk}, super: ${ch.isSuper}"
            )
            // RUNNING is set inside the block. So a channel whose chunk is null moves from RUNNING
            // to DISPOSED, while a null result from withChannel itself goes straight to DISPOSED.
            setLifeCycle(LifeCycle.RUNNING)
            ch.messageChunk
        } ?: let {
            Logger2.devWithTag(LogTag.MESSAGE_SYNC, "chunk doesn't exist")
            setLifeCycle(LifeCycle.DISPOSED)
            return
        }

        try {
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "extending the chunk $chunk until [$prevBound, $nextBound]"
            )

            // extend the next-wise
            runInDirection(direction = Direction.NEXT, startingTs = chunk.rangeEnd, updateChannelChunk = true)

            // extend the prev-wise
            runInDirection(direction = Direction.PREV, startingTs = chunk.rangeStart, updateChannelChunk = true)
        } catch (e: Exception) {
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

    override fun toString(): String {
        return "ExtendMessageChunkSync(tag='$name') ${super.toString()}"
    }
}
