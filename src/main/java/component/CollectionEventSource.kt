package component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A channel's row in the channel list; a tap offers its delete entry to [itemClickListener], when one is set. */
open class CollectionEventSource @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    enum class Menu { DELETE_CHANNEL }

    /** Told which menu entry of this view was tapped. */
    fun interface MenuClickListener {
        fun onListItemClick(view: View, position: Int, menu: Menu)
    }

    var itemClickListener: MenuClickListener? = null

    init {
        setOnClickListener(agreement.ui.ClickDispatcher(this, 27))
    }
}
