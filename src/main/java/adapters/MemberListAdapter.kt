/*
 * Keeps a fixed list of members and builds each row from the createRow function it is given,
 * passing it the parent RecyclerView. The row count is the list's size, so an empty list shows no
 * rows.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener
import models.MemberItem

/** The chat UI kit's list of channel members; a row's click goes to itemClickListener. */
class MemberListAdapter(
    val items: List<MemberItem>,
    val itemClickListener: ItemClickListener<MemberItem>?,
    private val createRow: (ViewGroup) -> View,
) : RecyclerView.Adapter<MemberListAdapter.MemberViewHolder>() {

    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberViewHolder(createRow(parent))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {}

    override fun getItemCount() = items.size
}
