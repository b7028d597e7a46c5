/*
 * Compares with b.compareTo(a) to flip natural order; reversed returns NaturalOrderComparator,
 * pairing the two singletons.
 */
package app.sorting

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
