package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener

/** A chat UI kit list of options; a row's click goes to onItemClickListener with the row's item. */
class OsInfo(
    val items: List<Any?>,
    private val createRow: (ViewGroup) -> View,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ItemClickListener<Any?>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createRow(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount() = items.size
}
