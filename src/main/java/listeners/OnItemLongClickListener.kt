package listeners

import android.view.View

/** Told when the item at [position] of a list, holding [data], is long-pressed in [view]. */
fun interface OnItemLongClickListener<T> {
    fun onItemLongClick(view: View, position: Int, data: T)
}
