package com.sendbird.uikit.internal.ui.reactions

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The UI kit's row of a user who reacted with an emoji; its click goes to onItemClickListener. */
class EmojiReactionUserView(context: Context) : FrameLayout(context) {
    var onItemClickListener: View.OnClickListener? = null
}
