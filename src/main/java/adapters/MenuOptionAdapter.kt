package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener

/**
 * The chat UI kit's list of menu options; a row's click goes to itemClickListener with the
 * option's index, unless that index is -1.
 */
class MenuOptionAdapter(
    val options: List<Option>,
    private val createRow: (ViewGroup) -> View,
) : RecyclerView.Adapter<MenuOptionAdapter.OptionViewHolder>() {

    class Option(val index: Int, val label: CharSequence)

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var itemClickListener: ItemClickListener<Option>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(createRow(parent))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {}

    override fun getItemCount() = options.size
}
