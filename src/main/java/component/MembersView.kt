package component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The members entry of a channel's settings; a tap on it reports MEMBERS to [menuClickListener]. */
open class MembersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    enum class Menu { MEMBERS }

    /** Told which menu entry was tapped. */
    fun interface MenuClickListener {
        fun onMenuClicked(view: View, menu: Menu)
    }

    var menuClickListener: MenuClickListener? = null

    init {
        setOnClickListener(agreement.ui.ClickDispatcher(this, 22))
    }

    /** Passes a tap on [menu] on to [menuClickListener]; with none set the tap is ignored. */
    fun onMenuClicked(view: View, menu: Menu) {
        menuClickListener?.onMenuClicked(view, menu)
    }
}
