package component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A menu row of the chat screens; a tap on it goes to [clickListener], when one is set. */
open class MenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var clickListener: OnClickListener? = null

    init {
        setOnClickListener(agreement.ui.ClickDispatcher(this, 23))
    }
}
