package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The UI kit's grid of a multiple-files message that the user sent; [binding]'s content panel
 * [Binding.g] takes a tap that the grid does not handle (a message not sent yet).
 */
open class MyMultipleFilesMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultipleFilesMessageView(context, attrs, defStyleAttr) {

    val binding = Binding(FrameLayout(context).also { addView(it) })

    class Binding(@JvmField val g: View)
}
