package app.modules

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.chat.binding.MessageRecyclerBinding
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView

/** The message list view: the recycler with its scroll-to-first icon (sb_view_message_recycler_view). */
class ListModule(context: Context) : FrameLayout(context) {

    @JvmField
    val binding: MessageRecyclerBinding = MessageRecyclerBinding.inflate(LayoutInflater.from(context), this)

    fun getRecyclerView(): PagerRecyclerView = binding.messageList
}
