package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener

/**
 * The chat UI kit's list of users, one row each; the rows come from the screen that lists them. A
 * tap on a row reports its position and user to [listener] (app.clicks.ClickDispatcher's kind 17).
 */
abstract class ListAdapter : RecyclerView.Adapter<ListAdapter.ListItemHolder>() {
    var items: List<Any> = emptyList()

    var listener: ItemClickListener<Any>? = null

    override fun getItemCount(): Int = items.size

    open inner class ListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: ListAdapter
            get() = this@ListAdapter

        init {
            itemView.setOnClickListener(app.clicks.ClickDispatcher(17, this))
        }
    }
}
