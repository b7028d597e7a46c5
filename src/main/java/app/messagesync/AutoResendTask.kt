/*
 * Runs as a Callable that settles one message after a send attempt, picking its work by the
 * ordinal of the message's send status. For ordinal 2 there are two outcomes. If the client is
 * connected, the channel is a group channel and the message allows auto-resend, the cached copy
 * may join the owner's auto-resender queue. Otherwise the message's registered flag is cleared and
 * the message is re-cached. For ordinal 4 it drops the message from the cache store and passes
 * broadcastInternal a function that calls onMessageChanged. Each path ends by calling onFinished.
 */
package app.messagesync

import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.log.LogTag
import app.log.Logger2
import message.BaseMessage2
import message.SendStatus
import java.util.concurrent.Callable

class AutoResendTask(val message: BaseMessage2,
                     val owner: FileUploadManager,
                     val cachedMessage: BaseMessage2?,
                     val onFinished: ()->Unit,
                     val channel:BaseChannel
):
    Callable<Unit> {

    override fun call() {
        val b1 = owner.channelHandler;
        // The send status is matched by its position in the enum.
        when(message.sendStatus.ordinal) {
            2 -> {
                val con1 = owner.context;
                val cType:ChannelType = message.channelType;
                Logger2.dev("useCache: " + con1.isConnected
                        + ", channelType: " + cType
                        + ", autoResendable: " + message.isAutoResendable
                        + ", hasParams: " + (message.params != null)
                );
                if (con1.isConnected
                        && cType == ChannelType.GROUP
                        && message.isAutoResendable) {
                    if (!message.registered) {
                        // The cached copy, not message itself, is what enters the resend queue.
                        // With no cached copy, no auto-resender or an already registered message,
                        // nothing is queued, but onFinished still runs.
                        cachedMessage?.let { cached ->
                            val ar = owner.autoResender;
                            val unit = ar?.let { resender ->
                                val ms = resender.queue;
                                if (cached.sendStatus == SendStatus.PENDING
                                        && !ms.any { it.requestId == cached.requestId }) {
                                    cached.registered = true;
                                    cached.sendStatus = SendStatus.PENDING;
                                    resender.channelHandler.cacheManager.upsertMessages(channel, listOf(cached));
                                    Logger2.devWithTag(LogTag.AUTO_RESENDER, "register new message");
                                    ms.add(cached);
                                    // Resending starts at once only while the resender reports
                                    // online; otherwise the copy waits in the queue.
                                    if (resender.online.get()) {
                                        resender.resendHeadAndRepeat();
                                    }
                                }
                            }
                            Logger2.dev("autoResendRegistered: " + unit);
                        };
                    }
                    onFinished();
                } else {
                    // Outside the auto-resend case the message is unregistered, and only
                    // group-channel messages are written back to the cache.
                    message.registered = false;
                    if (cType == ChannelType.GROUP) {
                        b1.cacheManager.upsertMessages(channel, listOf(message));
                    }
                    onFinished();
                }
            }

            4 -> {
                b1.cacheManager.cacheStore.removeMessage(message);
                b1.broadcastInternal(BroadcastMessageFunction(message));
                onFinished();
            }
            else -> {
                onFinished();
            }
        }
    }
}
