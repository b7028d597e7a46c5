package com.sendbird.uikit.activities.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The UI kit's list row holder: it shows one item of type [T] in its view. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** Shows [item] in this row. */
    abstract fun bind(item: T)
}
