package component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The channel settings header; a tap on its edit button goes to [clickListener], when one is set. */
open class ChannelSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var clickListener: OnClickListener? = null

    init {
        setOnClickListener(agreement.ui.ClickDispatcher(this, 25))
    }
}
