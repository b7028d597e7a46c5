package app.channel

import app.channel.member.Member
import app.channel.member.User
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.channel2.HiddenState
import app.command.MessageDeliveryReceipt
import push.PushTokenManager
import push.messageDelivered
import chat.init.ChannelSettings
import message.BaseMessage2

/**
 * Applies a received message to the group channel (last message, unread counters, sender member),
 * stores it in the cache and sends a delivery receipt when required.
 * Returns whether the channel's last message was updated.
 */
internal class MessageDeliveryHandler(private val isSentByMe: Boolean, private val message: BaseMessage2, private val handler: ChannelEventHandler, private val channel: BaseChannel) : Function1<GroupChannel, Boolean> {

    override fun invoke(p1: GroupChannel): Boolean {
        val update: Boolean

        val currentUser: User? = handler.context.currentUser
        if (isSentByMe) {
            if (channel is GroupChannel) {
                p1.setHiddenState(HiddenState.UNHIDDEN)
            }
            update = if (message.isSuppressed && !BaseMessage2.isSenderOf(message, currentUser)) {
                false
            } else if (!p1.isInitialized) {
                // only a message newer than the current last message replaces it
                val lastMessage = p1.lastMessage
                !(lastMessage != null && lastMessage.createdAt >= message.createdAt)
            } else {
                true
            }
            if (update) {
                p1.updateLastMessage(message)
                if (!BaseMessage2.isSenderOf(message, currentUser)) {
                    p1.setUnreadMessageCount(p1.unreadMessageCount + 1)
                }
                if (message.hasMention()) {
                    p1.setUnreadMentionCount(p1.unreadMentionCount + 1)
                }
                p1.isInitialized = true
            }
        } else {
            update = !message.isSuppressed || BaseMessage2.isSenderOf(message, currentUser)
            if (channel is GroupChannel) {
                p1.checkSupported()
                if (p1.isJoined && update) {
                    p1.updateLastMessage(message)
                    if (!BaseMessage2.isSenderOf(message, currentUser)) {
                        p1.setUnreadMessageCount(p1.unreadMessageCount + 1)
                    }
                    if (message.hasMention()) {
                        p1.setUnreadMentionCount(p1.unreadMentionCount + 1)
                    }
                }
            }
        }
        var forceUpdated = update
        if (message.isForceUpdate && !update) {
            forceUpdated = p1.updateLastMessage(message)
        }

        val sender = message.sender
        val member: Member? = p1.getMember(sender?.userId)
        if (sender != null && member != null) {
            member.update(sender)
        }

        val deliveryMsgId = message.messageId
        PushTokenManager.messageDelivered(message, null)

        if (forceUpdated) {
            handler.cacheManager.upsertChannel(channel)
        }

        val deliveryListCollection: List<BaseMessage2> = listOf(message)
        handler.cacheManager.upsertMessages(channel, deliveryListCollection)

        val shouldSendDelivery = channel is GroupChannel &&
            p1.isDeliveryPending &&
            !p1.isDeliveryReported

        var suppressDelivery = false
        if (shouldSendDelivery) {
            val settings: ChannelSettings? = handler.context.channelSettings
            if (settings != null && settings.deferDeliveryReceipt) {
                suppressDelivery = true
            }
        }

        if (!suppressDelivery) {
            val selfId = handler.context.currentUser?.userId
            val senderId = sender?.userId
            // no delivery receipt for the current user's own messages
            if (selfId != senderId) {
                val payload = MessageDeliveryReceipt(deliveryMsgId, message.channelUrl)
                handler.requestQueue.queueCommand(
                    false,
                    payload,
                    null
                )
            }
        }

        return forceUpdated
    }
}
