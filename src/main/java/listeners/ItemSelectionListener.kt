package listeners

import android.view.View

/** Told that the item at [position] of a list, holding [data], was picked in [view]. */
fun interface ItemSelectionListener<T> {
    fun onItemSelected(view: View, position: Int, data: T)
}
