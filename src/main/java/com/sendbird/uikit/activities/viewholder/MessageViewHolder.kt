package com.sendbird.uikit.activities.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The UI kit's message row holder: [bind] shows one message in its view. */
abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(message: message.BaseMessage2)
}
