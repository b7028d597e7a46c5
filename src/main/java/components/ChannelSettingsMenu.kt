package components

import android.view.View
import listeners.ItemClickListener

/** The chat UI kit's channel settings menu; a chosen item goes to menuClickListener. */
class ChannelSettingsMenu {
    enum class Menu { NOTIFICATIONS, LEAVE_CHANNEL }

    var menuClickListener: ItemClickListener<Menu>? = null

    fun onMenuClicked(view: View, menu: Menu) {
        menuClickListener?.onItemClick(view, menu.ordinal, menu)
    }
}
