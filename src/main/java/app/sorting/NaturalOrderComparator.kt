/*
 * Singleton comparator using each value's own compareTo; reversed returns the
 * ReverseOrderComparator singleton instead of a wrapper.
 */
package app.sorting

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
