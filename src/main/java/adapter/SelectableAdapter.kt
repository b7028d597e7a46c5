package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener

/**
 * The chat UI kit's list whose rows can be picked, one row each; the rows come from the screen that
 * lists them. A tap on a row reports its position and item to [listener] (app.clicks.ClickDispatcher's kind 18).
 */
abstract class SelectableAdapter : RecyclerView.Adapter<SelectableAdapter.SelectableItemHolder>() {
    var items: List<Any> = emptyList()

    var listener: ItemClickListener<Any>? = null

    fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    open inner class SelectableItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: SelectableAdapter
            get() = this@SelectableAdapter

        init {
            itemView.setOnClickListener(app.clicks.ClickDispatcher(18, this))
        }
    }
}
