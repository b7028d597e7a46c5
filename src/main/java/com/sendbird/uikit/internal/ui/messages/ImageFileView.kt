package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The UI kit's image file message; a tap on its inner image is passed on to this view's own click
 * listener.
 */
open class ImageFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
