package components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The channel settings menu; a tap on its operators row goes to [operatorClickListener], when one is set. */
open class ChannelSettingsMenuComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var operatorClickListener: OnClickListener? = null

    init {
        setOnClickListener(mypages.ViewClickRouter(this, 24))
    }
}
