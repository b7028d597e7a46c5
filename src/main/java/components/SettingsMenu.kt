package components

import android.view.View
import listeners.ItemClickListener

/** The chat UI kit's user settings menu; a chosen item goes to itemClickListener. */
class SettingsMenu {
    enum class MenuItem { NOTIFICATIONS }

    var itemClickListener: ItemClickListener<MenuItem>? = null

    fun onMenuItemClick(view: View, item: MenuItem) {
        itemClickListener?.onItemClick(view, item.ordinal, item)
    }
}
