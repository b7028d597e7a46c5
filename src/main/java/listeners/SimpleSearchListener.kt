package listeners

import android.view.View
import message.BaseMessage2

/** Told that the search result [message] at [position], found for [query], was clicked in [view]. */
fun interface SimpleSearchListener {
    fun onItemClicked(position: Int, view: View, message: BaseMessage2, query: String)
}
