package components

import android.view.View

/** A channel's moderation screen, as its operators entry sees it: a tap on it goes to [bannedUserClickListener], when one is set. */
open class ModerationListComponent {
    enum class Menu { OPERATORS }

    /** Told which entry was tapped. */
    fun interface OnMenuItemClickListener {
        fun onMenuItemClick(view: View, menu: Menu, data: Any?)
    }

    var bannedUserClickListener: OnMenuItemClickListener? = null
}
