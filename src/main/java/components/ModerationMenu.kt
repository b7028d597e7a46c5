package components

import android.view.View

/** The chat UI kit's moderation menu; a chosen item goes to menuClickListener. */
class ModerationMenu {
    enum class Menu { MUTED_MEMBERS, BANNED_MEMBERS }

    fun interface OnMenuItemClickListener<T> {
        fun onMenuItemClicked(view: View, item: T, data: Any?)
    }

    var menuClickListener: OnMenuItemClickListener<Menu>? = null
}
