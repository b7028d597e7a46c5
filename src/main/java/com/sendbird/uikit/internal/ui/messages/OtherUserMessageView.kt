package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import listeners.ItemClickListener
import app.chat.binding.OtherUserMessageBinding

/**
 * The UI kit's view of another user's text message (sb_view_other_user_message_component): it inflates the layout into itself and keeps its binding.
 */
open class OtherUserMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: OtherUserMessageBinding = OtherUserMessageBinding.inflate(LayoutInflater.from(context), this)

    /** Told when the sender's profile is clicked, given the sender (a User); none set ignores the click. */
    var profileClickListener: ItemClickListener<Any>? = null
}
