package sorting

/** Gives an element its sort key; OrderingComparator puts higher keys first. */
fun interface SortKeyFunction {
    fun keyOf(element: Any?): Int
}
