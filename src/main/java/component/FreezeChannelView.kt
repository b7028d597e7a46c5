package component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The freeze entry of a channel's settings; a tap on it goes to [menuClickListener] with FREEZE_CHANNEL, when one is set. */
open class FreezeChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    enum class Menu { FREEZE_CHANNEL }

    /** Told which menu entry was tapped, with the data of the row (none here). */
    fun interface MenuClickListener {
        fun onItemClick(view: View, menu: Menu, data: Any?)
    }

    var menuClickListener: MenuClickListener? = null

    init {
        setOnClickListener(agreement.ui.ClickDispatcher(this, 24))
    }
}
