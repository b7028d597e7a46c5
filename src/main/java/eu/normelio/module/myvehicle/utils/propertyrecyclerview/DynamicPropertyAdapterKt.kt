/*
 * Creates a DynamicPropertyAdapter for a RecyclerView, installs it and adds one shared decoration
 * that spaces items by their view type. Because the adapter's view types are layout ids, the
 * decoration matches those layout ids and gives booking cards and attic cards a 10 dp bottom
 * margin.
 */
package eu.normelio.module.myvehicle.utils.propertyrecyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.util.Utils
import eu.normelio.module.myvehicle.UiModelContext

private val marginItemDecoration = object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val context = parent.context ?: return
        fun Int.toDp() = Utils.dpToPx(context, this)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // A null adapter yields null, which matches no branch, so the item keeps zero offsets.
        fun adapterItemType() = adapter?.getItemViewType(position)

        // Item types not listed here, such as warning and car info rows, get no extra spacing.
        when (adapterItemType()) {
            R.layout.booking_list_item_delegated_driver,
            R.layout.booking_list_item,
            -> outRect.bottom = 10.toDp()
            eu.normelio.module.myvehicle.R.layout.property_attic_card
            -> outRect.bottom = 10.toDp()
        }
    }
}

fun dynamicPropertyAdapterOf(
    recyclerView: RecyclerView,
    uiContext : UiModelContext
) = DynamicPropertyAdapter(recyclerView, uiContext).also {
    recyclerView.adapter = it
    recyclerView.addItemDecoration(marginItemDecoration)
    recyclerView.setHasFixedSize(false)
}
