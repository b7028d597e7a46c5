/*
 * Click listener that passes one fixed list item to an item-click listener.
 */
package app.clicks

import android.view.View
import ui.listitem.ListItemData

class ListItemClickHandler(private val listener: ItemClickListener, private val clicked: ListItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onItemClick(clicked)
    }
}
