package com.sendbird.uikit.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The UI kit's voice message progress bar; the bindings look it up by id.
 */
open class VoiceProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.view.View(context, attrs, defStyleAttr)
