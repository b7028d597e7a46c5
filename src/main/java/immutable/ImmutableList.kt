/*
 * Read-only list interface whose SubList is an offset view over a source list. Calling subList on
 * a view rebases onto that same source instead of wrapping the view.
 */
package immutable

import bounds.checkIndex
import bounds.checkRange

interface ImmutableList<out E> : List<E> {
    class SubList<out E>
      (source: ImmutableList<E>, size: Int, support: Int) : AbstractList<E>(), ImmutableList<E>
    {
        val structure: ImmutableList<E> = source
        val offset: Int = size
        /**
         * The size parameter is the start offset and support is the end, so size here is support
         * minus offset; for example, 2 and 5 give 3.
         */
        override val size: Int = support - offset

        init {
            checkRange(size, support, source.size)
        }

        override fun get(index: Int): E {
            checkIndex(index, size)
            val start = offset
            val position = index + start
            val element = structure[position]
            return element
        }

        override fun subList(structure: Int, operation: Int): List<E> {
            checkRange(structure, operation, size)
            val start = offset
            val from = structure + start
            val to = operation + start
            return SubList(this.structure, from, to)
        }
    }

}
