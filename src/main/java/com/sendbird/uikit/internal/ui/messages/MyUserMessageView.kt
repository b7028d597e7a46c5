package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The UI kit's own user message; [binding]'s root [Binding.a] is the message's content, whose
 * click handling a tap elsewhere on the row is passed to.
 */
open class MyUserMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = Binding(FrameLayout(context).also { addView(it) })

    class Binding(val a: FrameLayout)
}
