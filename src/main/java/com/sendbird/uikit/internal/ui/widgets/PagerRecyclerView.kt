package com.sendbird.uikit.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The UI kit's paged message list (sb_view_message_recycler_view).
 */
open class PagerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ThemeableRecyclerView(context, attrs, defStyleAttr)
