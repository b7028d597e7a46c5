package com.sendbird.uikit.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The UI kit's paged message list (sb_view_message_recycler_view).
 */
open class PagerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ThemeableRecyclerView(context, attrs, defStyleAttr) {

    /** A page load of the list: h is set while a load runs, so only one runs at a time. */
    class b_2 {
        @JvmField
        val h = AtomicBoolean(false)
    }
}
