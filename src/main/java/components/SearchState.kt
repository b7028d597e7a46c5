package components

import listeners.QueryChangedListener

/** A search field's state; [searchService], when set, is told each change of the query. */
class SearchState {
    var searchService: QueryChangedListener? = null
}
