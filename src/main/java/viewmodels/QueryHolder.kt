package viewmodels

import queries.SearchQuery

/** Holds a search's state: takes the [items] that [query] found. */
interface QueryHolder {
    fun onQuery(query: SearchQuery, items: List<*>)
}
