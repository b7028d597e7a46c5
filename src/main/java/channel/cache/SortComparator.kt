/*
 * Comparator whose kind picks one of three orderings and decides what context is cast to: group
 * channels via GroupChannel.ChannelSorter, messages by createdAt in the collection's sort
 * direction, or strings by index in a list.
 */
package channel.cache

import app.chat.query.MessageSortOrder
import app.messagesync.MessageCollection as MessageSorter
import chat.init.SortOrder
import app.channel2.GroupChannel
import message.BaseMessage2
import java.util.Comparator

internal class SortComparator(
    private val context: Any,
    // 0: group channels, 1: messages by creation time, otherwise strings by list order
    private val kind: Int
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            0 ->
                GroupChannel.ChannelSorter.compare(
                    a as GroupChannel,
                    b as GroupChannel,
                    context as MessageSortOrder,
                    (context as MessageSortOrder).channelSortOrder
                )
            1 -> {
                val sortOrder = context as MessageSorter
                val e1 = a as BaseMessage2
                val d1 = e1.createdAt
                val e2 = b as BaseMessage2
                val d2 = e2.createdAt
                val order = sortOrder.order

                // With DESC a later message sorts first: createdAt 200 against 100 gives -1, and 1
                // under ascending order.
                if (d1 > d2) {
                    return if (order == SortOrder.DESC) -1 else 1
                }
                if (d1 < d2) {
                    return if (order == SortOrder.DESC) 1 else -1
                }
                return 0
            }
            else -> {
                // A string absent from the list has index -1, so it sorts before every listed
                // string.
                val list = context as List<String>
                // By position in the list (ShareViewModel's VIN order): with [B, A], B sorts first.
                return list.indexOf(a as String) - list.indexOf(b as String)
            }
        }
    }
}
