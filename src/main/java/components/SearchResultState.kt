package components

import listeners.SimpleSearchListener

/** A list of search results; [searchProcessor], when set, is told which result was clicked. */
class SearchResultState {
    var searchProcessor: SimpleSearchListener? = null
}
