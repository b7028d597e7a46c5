package eu.normelio.module.carsharing.features.borrow

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a view as a RecyclerView holder with no added state or binding.
 */
class CurrentLocationViewHolder(view: View) : RecyclerView.ViewHolder(view)
