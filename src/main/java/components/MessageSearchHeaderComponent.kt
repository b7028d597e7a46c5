package components

import android.view.View
import listeners.TextChangeListener

/**
 * The header of the chat UI kit's message search: its search bar (once created) and the listener
 * its query's changes go to.
 */
class MessageSearchHeaderComponent {
    var textChangeListener: TextChangeListener? = null
    var searchBar: SearchBar? = null

    /** The search bar: the query field's search button. */
    class SearchBar(val searchButton: View)
}
