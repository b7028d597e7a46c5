package components

import android.view.View

/** The moderations entry of a channel's settings; a tap on it reports MODERATIONS to [menuClickListener]. */
open class ModerationMenuComponent {
    enum class Menu { MODERATIONS }

    /** Told which menu entry was tapped. */
    fun interface MenuClickListener {
        fun onMenuClicked(view: View, menu: Menu)
    }

    var menuClickListener: MenuClickListener? = null

    /** Passes a tap on [menu] on to [menuClickListener]; with none set the tap is ignored. */
    fun onMenuItemClicked(view: View, menu: Menu) {
        menuClickListener?.onMenuClicked(view, menu)
    }
}
