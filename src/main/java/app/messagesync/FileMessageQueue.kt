/*
 * Keeps each channel's file messages in send order. Items are queued per channel, and a command is
 * handed to the channel manager's request queue only when its item is at the head and its command
 * has been set. enqueue2 adds an item and calls sendNext. sendNext marks the channel as sending,
 * takes the head and queues its command with a handler whose completion callback clears the flag
 * and calls sendNext again, so a channel has at most one file message in flight. A head item whose
 * command is still null holds back every item behind it until a later sendNext call finds it
 * ready.
 */
package app.messagesync

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.command.EventFactory
import app.command.FileCommand
import app.log.Logger2
import message.BaseMessage2 as BaseMessage
import util.executor.AnchorPoint
import error.SendbirdException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

internal class FileMessageQueue(
    val context: ChatContext,
    val channelManager: ChannelEventHandler
) {
    /**
     * Per-channel FIFO of items waiting to be sent. enqueue2 creates it lazily, and nothing here
     * removes it from the map, so an emptied queue stays keyed by its channel.
     */
    val pendingItems: ConcurrentHashMap<BaseChannel, ConcurrentLinkedQueue<QueueItem>> = ConcurrentHashMap()
    /**
     * True while a channel's head item has been handed off and not yet answered. sendNext returns
     * early while it is true, and the onSent callback resets it to false.
     */
    val sendingByChannel: MutableMap<BaseChannel, Boolean> = ConcurrentHashMap()

    /**
     * One file message waiting for its turn. sendNext treats a null command as not ready to send,
     * so command must be set before the item can leave the queue.
     */
    class QueueItem(
        val request: BaseMessage,
        val useFallbackApi: Boolean,
        var command: FileCommand?,
        val callback: (AnchorPoint<BaseMessage, SendbirdException>, Boolean) -> Unit
    ) {

        override fun toString(): String {
            return "Item(requestId=${request.requestId()}, useFallbackApi=$useFallbackApi, command=$command)"
        }

        // Compares all four fields; remove2 relies on this through the queue's remove. A lambda
        // callback equals only itself, so in practice the same callback instance is needed for a
        // match.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueueItem) return false
            if (request != other.request) return false
            if (useFallbackApi != other.useFallbackApi) return false
            if (command != other.command) return false
            if (callback != other.callback) return false

            return true
        }

        // Mixes the same four fields as equals with the multiplier 31, so items that are equal
        // also hash alike.
        override fun hashCode(): Int {
            var result = request.hashCode()
            result = 31 * result + (if (useFallbackApi) 1 else 0)
            result = 31 * result + (command?.hashCode() ?: 0)
            result = 31 * result + callback.hashCode()
            return result
        }

    }

    fun enqueue2(channel: BaseChannel, item: QueueItem) {
        Logger2.dev("enqueue(channelUrl: ${channel.url}, item: $item)")
        // On a ConcurrentHashMap, getOrPut may build a spare queue under contention, but only one
        // queue per channel is kept and returned.
        val queue = pendingItems.getOrPut(channel) { ConcurrentLinkedQueue() }
        // Locks the queue so adds and removes cannot interleave with sendNext's peek-then-remove.
        synchronized(queue) {
            queue.add(item)
        }
        // Starts sending; this returns without sending if an item is already in flight or the head
        // is not ready.
        sendNext(channel)
    }

    fun remove2(channel: BaseChannel, item: QueueItem) {
        Logger2.dev("remove(channelUrl: ${channel.url}, item: $item)")
        pendingItems[channel]?.let { queue ->
            synchronized(queue) {
                // Removes only the first item that is equal to the argument.
                queue.remove(item)
            }
        }
    }

    /**
     * To make FileMessage ordered, it should be sent from local cache sequentially.
     *
     * Design for thread-safe.
     *  - The work(peek => remove) should be atomic. <= synchronized
     *  - The work(peek) should be able to check up to queue front while current item is sending.
     */
    @Synchronized
    fun sendNext(channel: BaseChannel) {
        // This check-then-set cannot race with another sendNext call, because the whole method
        // holds this object's monitor.
        if (sendingByChannel[channel] == true) {
            Logger2.dev("sendFileMessageWithOrder: return early because it's already sending")
            return
        }

        sendingByChannel[channel] = true
        var sender: EventFactory? = null
        val queue = pendingItems[channel] ?: run {
            Logger2.dev("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist")
            return
        }

        val item = synchronized(queue) {
            val peek = queue.peek()
            Logger2.dev("sendFileMessageWithOrder: peeked: $peek, ${peek?.let { "reqId=${it.request.requestId()}, Ready=${it.command != null}" }}")
            // Only the head is considered. If it is missing or has no command yet, the flag is
            // cleared and later ready items still wait, which keeps the send order.
            if (peek?.command == null) {
                Logger2.dev("sendFileMessageWithOrder: command is null. waiting for upload to complete. $peek")
                sendingByChannel[channel] = false
                return
            }
            // The item is removed under the same queue lock as the peek, so remove2 cannot drop it
            // in between.
            queue.remove(peek)
            peek
        }
        val cmd = item.command ?: return
        // Runs when the send completes. It reports to the item's callback first, then clears the
        // flag before calling sendNext; without the reset, the early return above would stop the
        // chain.
        val onSent: (AnchorPoint<BaseMessage, SendbirdException>, Boolean) -> Unit = { t, fromApi ->
            Logger2.dev("sendFileMessageWithOrder: onSent $t, fromApi=$fromApi")
            item.callback.invoke(t, fromApi)
            sendingByChannel[channel] = false
            sendNext(channel)
        }
        // Only fallback-API items get a FileMessageSender, and every other command gets a null
        // eventFactory. The third argument is whether the channel is an open channel, which
        // FileMessageSender stores as its useFallbackApi.
        if (item.useFallbackApi) {
            sender = FileMessageSender(this, cmd, item.request.channelType == ChannelType.OPEN)
        }
        cmd.eventFactory = sender
        channelManager.requestQueue.queueCommand(true, cmd, SendMessageHandler(cmd, channelManager, channel, onSent))
    }
}
