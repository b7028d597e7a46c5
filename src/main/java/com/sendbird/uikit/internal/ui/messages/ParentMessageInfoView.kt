package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.channel.member.User
import listeners.ItemClickListener

/**
 * The UI kit's parent message shown above a thread; a tap on it is passed on, through [getBinding]'s
 * content view, to that view's own click listener.
 */
open class ParentMessageInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = Binding(ContentView(context).also { addView(it) })

    /** Told a tap on a user of the parent message (its sender or a reacting user). */
    var userClickListener: ItemClickListener<User>? = null

    fun getBinding(): Binding = binding

    class Binding(val contentView: ContentView)

    /** The parent message's content; [passClick] hands a tap to its click listener. */
    class ContentView(context: Context) : FrameLayout(context) {
        fun passClick() {
            performClick()
        }
    }
}
