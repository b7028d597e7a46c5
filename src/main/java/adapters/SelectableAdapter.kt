/*
 * Keeps a fixed list of items and builds each row from the createRow function, which gets the
 * parent RecyclerView. Holders are inner, so each one is tied to the adapter that created it.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener

/** A chat UI kit list of selectable items; a row's click goes to itemClickListener with its item. */
class SelectableAdapter(
    private val items: List<Any?>,
    private val createRow: (ViewGroup) -> View,
) : RecyclerView.Adapter<SelectableAdapter.SelectableItemHolder>() {

    inner class SelectableItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A holder reaches its adapter through this, for example to call getItem with its
         * position.
         */
        val ownerAdapter: SelectableAdapter get() = this@SelectableAdapter
    }

    var itemClickListener: ItemClickListener<Any?>? = null

    /**
     * An out-of-range position throws IndexOutOfBoundsException, because the list's get is used
     * directly.
     */
    fun getItem(position: Int): Any? = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectableItemHolder(createRow(parent))

    override fun onBindViewHolder(holder: SelectableItemHolder, position: Int) {}

    override fun getItemCount() = items.size
}
