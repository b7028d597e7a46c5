package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.help.ViewClickListener
import com.sendbird.uikit.activities.viewholder.BaseViewHolder
import listeners.ItemClickListener

/**
 * A list of options, one text row each. A tap on a row reports the row's position and its
 * option's key to [itemClickListener] (ViewClickListener's branch 4).
 */
class OptionAdapter(val options: List<Option>) : androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder<OptionAdapter.Option>>() {

    /** One choice: [key] identifies it to the listener, [text] is what the row shows. */
    class Option(val key: String, val text: String)

    var itemClickListener: ItemClickListener<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Option> {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        val holder = object : BaseViewHolder<Option>(view) {
            override fun bind(item: Option) {
                (itemView as TextView).text = item.text
            }
        }
        view.setOnClickListener(ViewClickListener(4, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Option>, position: Int) = holder.bind(options[position])

    override fun getItemCount(): Int = options.size
}
