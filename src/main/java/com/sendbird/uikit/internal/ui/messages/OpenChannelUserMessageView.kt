package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.chat.binding.OpenChannelUserMessageBinding

/**
 * The UI kit's view of a text message in an open channel (sb_view_open_channel_user_message_component): it inflates the layout into itself and keeps its binding.
 */
open class OpenChannelUserMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: OpenChannelUserMessageBinding = OpenChannelUserMessageBinding.inflate(LayoutInflater.from(context), this)
}
