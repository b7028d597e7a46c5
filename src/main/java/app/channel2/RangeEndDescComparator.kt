/*
 * Compares message chunks by rangeEnd with the arguments swapped, so the order is the reverse of
 * compareLongs' own.
 */
package app.channel2

import app.messagesync.MessageChunk
import app.model2.JsonBodies

internal class RangeEndDescComparator : Comparator<MessageChunk> {
    override fun compare(p0: MessageChunk, p1: MessageChunk): Int {
        return JsonBodies.compareLongs(p1.rangeEnd, p0.rangeEnd)
    }
}
