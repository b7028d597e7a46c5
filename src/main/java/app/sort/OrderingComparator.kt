/*
 * Compares two values by a rule chosen by kind. Kind 0 sorts by a key function in descending
 * order; any other kind compares messages by createdAt, ascending unless the collection's reverse
 * flag is set.
 */
package app.sort

import collection.BaseMessageCollection
import message.BaseMessage2
import sorting.SortKeyFunction

class OrderingComparator(val target: Any, val kind: Int) :
  Comparator<Any?> {
  override fun compare(o1: Any?, o2: Any?): Int {
    when (kind) {
      0 -> {
        val keyProvider = target as SortKeyFunction
        // Subtracting o1's key from o2's gives descending order: keys 3 and 5 yield 5 - 3 = 2, so
        // o1 sorts after o2.
        return keyProvider.keyOf(o2) - keyProvider.keyOf(o1)
      }

      else -> {
        val messageCollection = target as BaseMessageCollection<*>
        val message1 = o1 as BaseMessage2
        val message2 = o2 as BaseMessage2
        val result =
          if (message1.createdAt < message2.createdAt) -1 else if (message1.createdAt == message2.createdAt) 0 else 1
        // Negating the result puts the newest messages first.
        return if (messageCollection.collectionParams.reverse) -result else result
      }
    }
  }
}
