/*
 * Compares message chunks by their rangeStart values, passing them to compareLongs in argument
 * order.
 */
package app.channel2

import app.messagesync.MessageChunk
import app.model2.JsonBodies

internal class RangeStartComparator<T> : Comparator<MessageChunk> {
    override fun compare(p0: MessageChunk, p1: MessageChunk): Int {
        return JsonBodies.compareLongs(p0.rangeStart, p1.rangeStart)
    }
}
