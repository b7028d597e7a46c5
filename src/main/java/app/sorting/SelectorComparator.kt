/*
 * Compares by each selector in turn; the first nonzero result decides, and ties on all selectors
 * give 0.
 */
package app.sorting

class SelectorComparator<T>(vararg val selectors: (T) -> Comparable<*>?) : Comparator<T> {
    /**
     * The sequence is lazy, so a later selector runs only when earlier ones tie, and compareValues
     * puts null before non-null.
     */
    override fun compare(s1: T, s2: T): Int = selectors.asSequence()
        .map { compareValues(it(s1), it(s2)) }
        .firstOrNull { it != 0 }
        ?: 0
}
