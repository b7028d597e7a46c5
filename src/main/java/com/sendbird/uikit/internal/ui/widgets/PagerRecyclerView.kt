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

    /** Its paging scroll listener: nextLoading is set while the next page loads, so one load runs at a time. */
    class OnScrollListener {
        @JvmField
        val nextLoading = AtomicBoolean(false)
    }
}
