package app.channel

import app.channel2.GroupChannel
import app.channel2.ReadStatus

/**
 * Apply a read state change to the channel and, when requested, reset its unread counters.
 * Returns whether an unread counter is zero afterwards.
 */
internal class ChannelReadResetBroadcast(private val isReset: Boolean, private val readStatus: ReadStatus, private val flag: Boolean) : Function1<GroupChannel, Boolean> {

    override fun invoke(p1: GroupChannel): Boolean {
        if (isReset) {
            val userId = readStatus.reader.userId
            p1.updateReadState(readStatus.timestamp, userId)
            if (flag) {
                if (p1.unreadMessageCount > 0 || p1.unreadMentionCount > 0) {
                    p1.setUnreadMessageCount(0)
                    p1.setUnreadMentionCount(0)
                    return p1.unreadMessageCount == 0 || p1.unreadMentionCount == 0
                }
            }
        } else if (flag) {
            return p1.unreadMessageCount == 0 || p1.unreadMentionCount == 0
        }

        return false
    }
}
