package listeners

import queries.SearchQuery

/** Told the [items] that [query] found. */
fun interface OnSearchTarget {
    fun updateItems(items: List<*>, query: SearchQuery)
}
