/*
 * Queues file-message senders for automatic resending and runs resend passes on a dedicated
 * single-thread executor, keeping the future of each pass it submits. resendHeadAndRepeat starts a
 * pass. ResendResult lists the outcomes a resend can report: success, a failure that can be resent
 * automatically, a failure that cannot, or a deleted channel.
 */
package app.messagesync

import app.channel.ChannelEventHandler
import app.log.LogTag
import error.SendbirdException
import message.BaseMessage2 as BaseMessage
import app.log.Logger2.devWithTag as msgLogdWithTag
import app.util2.submitIfActive
import executor.NamedExecutors.newSingleThreadExecutor
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference

internal class AutoResender(
    private val channelManager: ChannelEventHandler,
) {
    private val resendQueue = LinkedBlockingQueue<FileMessageSender>()
    private val futures = mutableListOf<Future<*>>()
    private val executor = newSingleThreadExecutor("at-res")
    private val resending = AtomicReference(false)

    /**
     * Logs the current queue length, then submits performResend. The executor has one thread, so
     * passes run one after another in the order they were submitted.
     */
    fun resendHeadAndRepeat() {
        msgLogdWithTag(LogTag.AUTO_RESENDER, "resendHeadAndRepeat called [queue : ${resendQueue.size}]")
        // submitIfActive may return null; only a non-null future is added to futures.
        executor.submitIfActive(::performResend)?.let(futures::add)
    }
    private fun performResend() {
    }

    /**
     * Each toString prints the message through toDetailedString. For NonAutoResendableFailed the
     * message can be null and prints as null.
     */
    sealed class ResendResult {
        class Succeeded(val message: BaseMessage) : ResendResult() {
            override fun toString(): String = "Succeeded(message=${message.toDetailedString()})"
        }
        class AutoResendableFailed(val message: BaseMessage, val e: SendbirdException) : ResendResult() {
            override fun toString(): String = "AutoResendableFailed(message=${message.toDetailedString()}, e=$e)"
        }
        class NonAutoResendableFailed(val message: BaseMessage?, val e: SendbirdException) : ResendResult() {
            override fun toString(): String = "NonAutoResendableFailed(message=${message?.toDetailedString()}, e=$e)"
        }
        data class ChannelDeleted(val failOnGetChannel: Boolean) : ResendResult()
    }
}
