/*
 * Keeps a channel's messages in a TreeSet ordered by createdAt, ascending or descending as order
 * says, and guards most reads and writes with the instance monitor. Callers add or replace
 * messages, count how many lie on either side of a timestamp, and read the newest or oldest end.
 * Ordering and lookup use only createdAt, so two messages with equal createdAt count as one
 * element. Adding the second leaves the set unchanged, and remove acts on whichever one is stored.
 */
package app.messagesync

import app.log.Logger2
import chat.init.SortOrder
import message.BaseMessage2
import java.util.TreeSet

class MessageCollection(val order: SortOrder) {

    /**
     * Example: createdAt 100 and 200 sort as 100, 200 under ASC and as 200, 100 under DESC; equal
     * timestamps compare as 0.
     */
    val comparator = object: Comparator<BaseMessage2> {
        override fun compare(message1: BaseMessage2, message2: BaseMessage2): Int {
            val v1 = message1.createdAt
            val v2 = message2.createdAt
            return if (v1 > v2) {
                if (order == SortOrder.DESC) -1
                else 1
            } else if (v1 < v2) {
                if (order == SortOrder.DESC) 1
                else -1
            } else {
                0
            }
        }
    }

    val messages: TreeSet<BaseMessage2> = TreeSet(comparator)

    @Synchronized
    fun addAll(collection: Collection<BaseMessage2>) {
        messages.addAll(collection)
    }

    @Synchronized
    fun filter(predicate: (BaseMessage2) -> Boolean): ArrayList<BaseMessage2> {
        val filtered = ArrayList<BaseMessage2>()
        for (message in messages) {
            if (predicate(message)) {
                filtered.add(message)
            }
        }
        return filtered
    }

    @Synchronized
    fun findById(messageId: Long) = messages.find { it.messageId == messageId }

    @Synchronized
    fun countAfter(ts: Long, inclusive: Boolean): Int {
        if (messages.isEmpty()) return 0
        val iterator = if (order == SortOrder.DESC) messages.iterator()
        else messages.descendingIterator()
        var count = 0
        while (iterator.hasNext()) {
            val messageTs = iterator.next().createdAt
            if (messageTs > ts || (inclusive && messageTs == ts)) count++
            else break
        }
        Logger2.dev("getCountAfter ts=$ts, count=$count")
        return count
    }

    @Synchronized
    fun countBefore(ts: Long, inclusive: Boolean): Int {
        if (messages.isEmpty()) {
            return 0
        }
        var count = 0
        var iterator = if (order == SortOrder.DESC) messages.descendingIterator()
        else messages.iterator()
        while (iterator.hasNext()) {
            val messageTs = iterator.next().createdAt
            if (messageTs < ts || (inclusive && messageTs == ts)) count++
            else break
        }
        Logger2.dev("getCountBefore ts=$ts, count=$count")
        return count
    }

    /**
     * TreeSet.first and last throw NoSuchElementException on an empty set; oldest and latest check
     * for that first.
     */
    fun getNewest(): BaseMessage2 {
        return if(order == SortOrder.DESC) messages.first()
        else messages.last()
    }

    /** The oldest message, or null when there is none. */
    @Synchronized
    fun oldest(): BaseMessage2? = if (messages.isEmpty()) null else getOldest()

    /** The newest message, or null when there is none. */
    @Synchronized
    fun latest(): BaseMessage2? = if (messages.isEmpty()) null else getNewest()

    fun getOldest(): BaseMessage2 {
        return if(order == SortOrder.DESC) messages.last()
        else messages.first()
    }

    @Synchronized
    fun addNew(mergeResults: List<BaseMessage2>): ArrayList<BaseMessage2> {
        val newMessages = ArrayList<BaseMessage2>()
        for (m in mergeResults) {
            val removed = synchronized(this) {
                val wasPresent = messages.remove(m)
                messages.add(m)
                wasPresent
            }
            if (!removed) {
                newMessages.add(m)
            }
        }
        return newMessages
    }

    fun size() = messages.size

    /** Puts each of [updated] in place of its cached copy; returns those that were cached. */
    @Synchronized
    fun update(updated: List<BaseMessage2>): List<BaseMessage2> = updated.filter { messages.remove(it) && messages.add(it) }

    /** Puts [message] in place of its cached copy; false when it was not cached. */
    fun updateAndReplace(message: BaseMessage2): Boolean = update(listOf(message)).isNotEmpty()

    fun refreshAll(list: ArrayList<BaseMessage2>) {
        synchronized(this) {
            for (message in list) {
                synchronized(this) {
                    // Re-insert only messages already present so their order is recomputed.
                    if (messages.remove(message)) {
                        messages.add(message)
                    }
                }
            }
        }
    }
}
