package lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The chat UI kit's plain item list, as a row's click sees it: its rows are [ListItemHolder]s. */
abstract class ListItemAdapter : RecyclerView.Adapter<ListItemAdapter.ListItemHolder>() {
    open class ListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
