package com.sendbird.uikit.internal.ui.channels

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The UI kit's channel or user picture; the bindings look it up by id.
 */
open class ChannelCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
