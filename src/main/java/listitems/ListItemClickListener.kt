package listitems

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView

/** Told which list item row was clicked. */
fun interface ListItemClickListener {
    fun onListItemClick(item: NormeLioListItemView)
}
