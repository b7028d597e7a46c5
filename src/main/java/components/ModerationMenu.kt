package components

import android.view.View

/** The chat UI kit's moderation menu; a chosen item goes to menuEventCallback. */
class ModerationMenu {
    enum class MenuItem { BANNED_MEMBERS }

    fun interface OnItemEventListener<T> {
        fun onItemEvent(view: View, item: T, data: Any?)
    }

    var menuEventCallback: OnItemEventListener<MenuItem>? = null
}
