/*
 * RecyclerView adapter over a fixed list of items that gives each row a background based on its
 * position and passes row clicks to a listener. Each bind writes the chosen drawable into the item
 * data before handing that data to the row view.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBaseBinding
import ui.listitem.ListItemData
import com.normelio.prod.normelio_app_android.R

class NormeLioListAdapter(private val items: List<ListItemData>, private val listener: ItemClickListener) : RecyclerView.Adapter<NormeLioListAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = holder
        val current = items[position]
        // With several items, the first row gets rounded top corners, the last gets rounded bottom
        // corners and the rest are square. For example, with 3 items, position 1 is square. A
        // single item is rounded on all sides.
        val backgroundDrawableId = if (items.size > 1) {
            when (position) {
                0 -> R.drawable.rounded_rectangle_background_dark_grey_top_left_right_item
                (items.size - 1) -> R.drawable.rounded_rectangle_background_dark_grey_bottom_left_right_item
                else -> R.drawable.rectangle_background_dark_grey_item
            }
        } else {
            R.drawable.rounded_rectangle_background_dark_grey_item
        }


        ContextCompat.getDrawable(item.binding.listItemView.context, backgroundDrawableId)
            .apply {
                // This changes the shared item data, and the drawable is assigned before setData
                // is called with that item.
                current.itemBackgroundDrawable = this
                item.binding.listItemView.setData(current)
            }

        item.binding.root.setOnClickListener(ListItemClickHandler(listener, current))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ListItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }


    class ItemViewHolder(val binding: ListItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
