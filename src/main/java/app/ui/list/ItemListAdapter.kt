package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.SingleMenuItemBinding
import dialogs.DialogListItem
import listeners.ItemClickListener
import mypages.ClickActionListener

/**
 * The chat UI kit's list dialog rows: one per [items], labelled by its key's string and showing
 * its icon; a tap on a row goes to [itemClickListener] (mypages.ClickActionListener's action 3).
 */
class ItemListAdapter(
    private val items: Array<DialogListItem>,
    private val itemClickListener: ItemClickListener<DialogListItem>?,
) : RecyclerView.Adapter<ItemListAdapter.ItemHolder>() {

    inner class ItemHolder(val binding: SingleMenuItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        val itemClickListener: ItemClickListener<DialogListItem>?
            get() = this@ItemListAdapter.itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(SingleMenuItemBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.binding.tvName.setText(item.key)
        holder.binding.ivIcon.visibility = if (item.icon != null) View.VISIBLE else View.GONE
        item.icon?.let { holder.binding.ivIcon.setImageResource(it) }
        holder.binding.container.setOnClickListener(ClickActionListener(3, holder, item))
    }

    override fun getItemCount() = items.size
}
