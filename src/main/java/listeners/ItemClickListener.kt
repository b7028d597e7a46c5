package listeners

import android.view.View

/** Told when the item at [position] of a list, holding [data], is clicked in [view]. */
fun interface ItemClickListener<T> {
    fun onItemClick(view: View, position: Int, data: T)
}
