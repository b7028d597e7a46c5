/*
 * Shows DelegatedDriverInfo rows in a RecyclerView, and each row is bound by a
 * DelegatedDriverInfoHolder over one inflated layout. updateList replaces the whole list. The
 * constructor takes the RecyclerView so it can set that view's recycled pool limit for this row
 * type to zero, which means rows that leave the screen are dropped instead of being reused.
 */
package eu.normelio.module.myvehicle.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverInfo

class DelegatedDriverAdapter(recyclerView: RecyclerView) :
    RecyclerView.Adapter<DelegatedDriverInfoHolder>() {

    companion object {
        private val skipReuseViewTypesList: List<Int> = listOf(
            R.layout.delegateddriver_user_info
        )
    }

    private var list: List<DelegatedDriverInfo> = emptyList()

    fun updateList(newList: List<DelegatedDriverInfo>) {
        list = newList
        // No diffing is done, so every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    /**
     * Every position reports the layout id as its view type, which matches the single entry in
     * skipReuseViewTypesList, so the zero pool limit applies to all rows.
     */
    override fun getItemViewType(position: Int): Int = R.layout.delegateddriver_user_info

    override fun onBindViewHolder(holder: DelegatedDriverInfoHolder, position: Int) =
        holder.bind(list[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegatedDriverInfoHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.delegateddriver_user_info, parent, false)
            .let { DelegatedDriverInfoHolder(it) }

    init {
        val viewPool = recyclerView.recycledViewPool

        // Disables view recycling for the listed view types
        skipReuseViewTypesList.forEach { viewType ->
            viewPool.setMaxRecycledViews(viewType, 0)
        }
    }
}
