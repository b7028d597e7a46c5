package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the chat screens that hands a tap on it to [clickListener], when one is set. */
open class ClickWrapperA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var clickListener: OnClickListener? = null

    init {
        setOnClickListener(app.clicks.ClickDispatcher(24, this))
    }
}
