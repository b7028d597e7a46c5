/*
 * Holds a gallery section header view and writes the header's name into its data-bound name text.
 */
package eu.normelio.module.journeycamera.gallery

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import eu.normelio.module.journeycamera.databinding.GalleryListHeaderViewBinding

class HeaderViewHolder(private val headerView: View) :
    RecyclerView.ViewHolder(headerView) {

    fun bind(header: GalleryItem.Header) {
        // If the binding comes back null, the header name is simply not set.
        val binding = DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(headerView) as GalleryListHeaderViewBinding?
            ?: return
        binding.name.text = header.name
    }
}
